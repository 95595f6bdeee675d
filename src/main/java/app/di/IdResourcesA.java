/*
 * Seven int identifiers in public static fields, grouped in an abstract class and read through
 * static access.
 */
package app.di;

/**
 * Resource identifier constants.
 */
public abstract class IdResourcesA {
  public static int idA = 2131230810;

  public static int idB = 2131230811;

  public static int idC = 2131230820;

  public static int idD = 2131230861;

  public static int idE = 2131230865;

  public static int idF = 2131230866;

  public static int idG = 2131230907;
}
