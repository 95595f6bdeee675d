/*
 * Six int identifiers in public static fields: one named for an activity layout and five lettered
 * ones.
 */
package app.di;

/**
 * Resource identifier constants.
 */
public abstract class LayoutResources {
  public static int activityLayout = 2130903040;

  public static int layoutA = 2131492892;

  public static int layoutB = 2131492893;

  public static int layoutC = 2131492894;

  public static int layoutD = 2131492999;

  public static int layoutE = 2131493001;
}
