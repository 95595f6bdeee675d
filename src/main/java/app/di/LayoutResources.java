package app.di;

/**
 * Resource identifier constants.
 */
public abstract class LayoutResources {
  /**
   * Resource id; it must match the generated resource table.
   */
  public static int activityLayout = 2130903040;
}
