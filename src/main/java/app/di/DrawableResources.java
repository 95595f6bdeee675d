package app.di;

import com.solvovia.maquinilla.R;

/**
 * Resource identifier constants.
 */
public abstract class DrawableResources {
    /**
     * Drawable resource ids of the razor, the help button and the background.
     */
    public static int razorOff = R.drawable.razor_off;

    /**
     * Ids are read from R when the class loads. Like the razor, the background has an off and an
     * on image.
     */
    public static int razorOn = R.drawable.razor_on;

    public static int razorHelp = R.drawable.razor_help;

    public static int helpIcon = R.drawable.help_icon;

    public static int helpActive = R.drawable.help_active;

    public static int backgroundOff = R.drawable.background_off;

    public static int backgroundOn = R.drawable.background_on;
}
