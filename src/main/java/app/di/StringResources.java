package app.di;

import com.solvovia.maquinilla.R;

/**
 * Resource identifier constants.
 */
public abstract class StringResources {
  /**
   * String resource ids; the values are consecutive, and each must stay equal to the one in the
   * generated resource table.
   */
  public static int stringA = 2131689472;

  public static int stringB = 2131689473;

  public static int stringC = 2131689474;

  public static int stringD = 2131689475;

  public static int stringE = 2131689476;

  public static int stringF = 2131689477;

  public static int stringG = 2131689478;

  public static int stringH = 2131689479;

  /**
   * Ids of the share chooser's title, the developer page's market link and its https fallback.
   */
  public static int shareTitle = R.string.share_title;

  public static int developerUrl = R.string.developer_url;

  public static int fallbackUrl = R.string.fallback_url;
}
