/*
 * Holds layout resource IDs in public static fields that any code can reassign. The first eleven
 * are fixed int literals. The settings entries are copied from app.R.layout when the class
 * initializes, so they follow the generated IDs.
 */
package app.context;

public abstract class LayoutIds {
    public static int layoutOne = 2131492917;
    
    public static int layoutTwo = 2131492933;
    
    public static int layoutThree = 2131492939;
    
    public static int layoutFour = 2131492940;
    
    public static int layoutFive = 2131492941;

    public static int layoutSix = 2131492942;
    
    public static int layoutSeven = 2131492943;
    
    public static int layoutEight = 2131492944;
    
    public static int layoutNine = 2131492945;
    
    public static int layoutTen = 2131492946;
    
    public static int layoutEleven = 2131492947;

    public static int settingsCategory = app.R.layout.settings_category;

    public static int settingsCategoryAlternate = app.R.layout.settings_category_alternate;

    public static int settingsCheck = app.R.layout.settings_check;

    public static int settingsDivider = app.R.layout.settings_divider;

    public static int settingsEntry = app.R.layout.settings_entry;

    public static int settingsLabel = app.R.layout.settings_label;

    public static int settingsSlider = app.R.layout.settings_slider;

    /**
     * settingsSwitch is the one entry whose layout name, switch_item, differs from its field name.
     */
    public static int settingsSwitch = app.R.layout.switch_item;

    public static int settingsTextSize = app.R.layout.settings_text_size;
}
