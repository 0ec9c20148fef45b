/*
 * Runs a console walk over every repository that the loaded repository manager exposes. For each
 * repository it runs a full-text search with the criterion "*a*" and no search properties. For
 * each asset found it prints the keyword of its type, then the value of every part of every
 * record. Control runs through nested iterators: repositories, then assets, then records, then
 * parts. Any exception ends the whole walk, and the matching catch prints a labelled message and a
 * stack trace.
 */
import java.util.Properties;

import org.osid.OsidLoader;
import org.osid.repository.PartIterator;
import org.osid.repository.RecordIterator;

public class MainClass {
  public static void main(String[] args) {

    // Declared outside the try and left null until the loader returns a manager.
    org.osid.repository.RepositoryManager drm =
            null;

    try {
      // A new, empty context is passed to the loader as the owner of the manager.
      org.osid.OsidContext owner = new org.osid.OsidContext(); 
      // Loads the manager implementation from the dramelor.repository package with an empty
      // Properties set, so no configuration is passed to it.
      drm = (org.osid.repository.RepositoryManager)OsidLoader.getManager("org.osid.repository.RepositoryManager",
              "dramelor.repository",owner,new Properties());
      
      org.osid.repository.RepositoryIterator dri = drm.getRepositories();
      while (dri.hasNextRepository())
      {
        org.osid.repository.Repository dr = dri.nextRepository();                
        org.osid.repository.AssetIterator aI = dr.getAssetsBySearch("*a*", new org.osid.types.mit.FullTextSearchType(), null);

        while (aI.hasNextAsset())
        {
          org.osid.repository.Asset assetFound = aI.nextAsset();            
          org.osid.shared.Type tt =assetFound.getAssetType();
          // Prints one line per asset, ahead of that asset's part values.
          System.out.println(tt.getKeyword());
          
          RecordIterator infoRecordIterator = assetFound.getRecords();
          while (infoRecordIterator.hasNextRecord())
          {
            org.osid.repository.Record infoRecord = infoRecordIterator.nextRecord();
            PartIterator infoFieldIterator = infoRecord.getParts();
            while (infoFieldIterator.hasNextPart())
            {
              org.osid.repository.Part infoField = infoFieldIterator.nextPart();
              java.io.Serializable partValue = infoField.getValue();
              // A null part value is printed as null.
              System.out.println("PartValue ="+partValue);
            }
          }
        }
      }
    } catch (org.osid.repository.RepositoryException ex) {
      // Each catch prints its own label, so the output shows which exception kind ended the run;
      // the catch for java.lang.Exception has to come last because it covers every other
      // exception.
      System.out.println("Error found1 = " + ex.getMessage());
      ex.printStackTrace();
    } catch (org.osid.OsidException ex) {
      System.out.println("Error found2 = " + ex.getMessage());
      ex.printStackTrace();
    } catch (java.lang.Exception ex) {
      System.out.println("Error found3 = " + ex.getMessage());
      ex.printStackTrace();
    }
    

  }

  

}
