/*
 * Eighteen int identifiers held in public static fields of an abstract class and read through
 * static access. The fields are not final, so each read fetches the field's value at run time
 * instead of inlining it as a compile-time constant.
 */
package app.di;

/**
 * Resource identifier constants.
 */
public abstract class IdResourcesB {
  public static int idA = 2131296326;

  public static int idB = 2131296345;

  public static int idC = 2131296346;

  public static int idD = 2131296381;

  public static int idE = 2131296457;

  public static int idF = 2131296474;

  public static int idG = 2131296516;

  public static int idH = 2131296526;

  public static int idI = 2131296584;

  public static int idJ = 2131296588;

  public static int idK = 2131296593;

  public static int idL = 2131296596;

  public static int idM = 2131296631;

  public static int idN = 2131296632;

  public static int idO = 2131296644;

  public static int idP = 2131296659;

  public static int idQ = 2131296712;

  public static int idR = 2131296727;
}
