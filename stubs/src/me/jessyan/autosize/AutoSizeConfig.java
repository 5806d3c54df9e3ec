// Stand-in for me.jessyan.autosize.AutoSizeConfig (AndroidAutoSize library): holds the fragment adaptation switch.
package me.jessyan.autosize;

public class AutoSizeConfig {
    private static final AutoSizeConfig INSTANCE = new AutoSizeConfig();
    private boolean customFragment;

    public static AutoSizeConfig getInstance() {
        return INSTANCE;
    }

    public boolean getCustomFragment() {
        return customFragment;
    }

    public void setCustomFragment(boolean customFragment) {
        // Only stored here; the library adapts fragments by it.
        this.customFragment = customFragment;
    }
}
