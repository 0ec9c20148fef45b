/*
 * Checks the repository manager: listing, lookup by Id and by type, and searches run across
 * several repositories at once. Each test shares the single manager that StandIn loads.
 */
package dramelor.repository;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.osid.repository.Repository;
import org.osid.repository.RepositoryException;
import org.osid.repository.RepositoryIterator;
import org.osid.repository.RepositoryManager;
import org.osid.types.mit.FullTextSearchType;
import org.osid.types.mit.MultimediaRepositoryType;

class ManagerTest {

    /**
     * Each Id is followed by a space, so the expected strings end with one.
     */
    private static String ids(RepositoryIterator repositories) throws Exception {
        String ids = "";
        while (repositories.hasNextRepository()) {
            ids += repositories.nextRepository().getId().getIdString() + " ";
        }
        return ids;
    }

    @Test
    void repositories() throws Exception {
        RepositoryManager manager = StandIn.manager();
        // Repositories are listed in configured order, demo1 before demo2.
        assertEquals("lobster.example:81_demo1 lobster.example:81_demo2 ", ids(manager.getRepositories()));
        Repository demo2 = manager.getRepository(new dramelor.shared.Id("lobster.example:81_demo2"));
        assertEquals("lobster.example:81_demo2", demo2.getId().getIdString());
        // An unknown Id yields null, while a null Id throws.
        assertNull(manager.getRepository(new dramelor.shared.Id("lobster.example:81_demo3")));
        assertTrue(assertThrows(RepositoryException.class, () -> manager.getRepository(null)).getMessage().startsWith("Null argument"));

        // Both repositories report the multimedia type; any other type gives an empty iterator.
        assertEquals("lobster.example:81_demo1 lobster.example:81_demo2 ", ids(manager.getRepositoriesByType(new MultimediaRepositoryType())));
        assertEquals("", ids(manager.getRepositoriesByType(new dramelor.shared.Type("repository", "mit.edu", "other"))));
        assertEquals("Lobster", manager.getRepositoryTypes().nextType().getKeyword());
    }

    @Test
    void searchAcrossRepositories() throws Exception {
        RepositoryManager manager = StandIn.manager();
        // The array puts demo2 first, and results follow array order, so PKG-GEO comes before the
        // demo1 assets.
        Repository[] repositories = {StandIn.repository("demo2"), StandIn.repository("demo1")};
        assertEquals(Arrays.asList("PKG-GEO", "PKG-ALG", "PKG-CHEM", "PKG-GLOS", "PKG-OLD", "PKG-QUIZ"),
                StandIn.ids(manager.getAssetsBySearch(repositories, "*a*", new FullTextSearchType(), null)));
        // Empty criteria list everything: two demo2 assets then five from demo1, seven in all.
        List<String> all = StandIn.ids(manager.getAssets(repositories, "", null));
        assertEquals(Arrays.asList("PKG-GEO", "PKG-PHYS", "PKG-ALG"), all.subList(0, 3));
        assertEquals(7, all.size());
        // A null array or null criteria both fail with the same message before any repository is
        // asked.
        assertEquals("Null argument", assertThrows(RepositoryException.class,
                () -> manager.getAssetsBySearch(null, "", null, null)).getMessage());
        assertEquals("Null argument", assertThrows(RepositoryException.class,
                () -> manager.getAssets(repositories, null, null)).getMessage());
    }
}
