/*
 * Read-only accessors for the targeting and audience settings an ad request carries.
 */
package ads.mediation;

import java.util.Date;
import java.util.Set;

public interface AdRequestOptions {
  boolean isTestRequest();
  
  Date getBirthday();
  
  boolean isDesignedForFamilies();
  
  Set getKeywords();
  
  int getGender();
  
  int getMaxAdContentRating();
}
