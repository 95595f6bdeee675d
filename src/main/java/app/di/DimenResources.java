/*
 * Eight int values kept in public static fields; the class is abstract, so it cannot be
 * instantiated directly and is read only through static access.
 */
package app.di;

/**
 * Resource identifier constants.
 */
public abstract class DimenResources {
    public static int dimenA = 2131755036;

    public static int dimenB = 2131755037;

    public static int dimenC = 2131755041;

    public static int dimenD = 2131755049;

    public static int dimenE = 2131755054;

    public static int dimenF = 2131755096;

    public static int dimenG = 2131755170;

    public static int dimenH = 2131755192;
}
