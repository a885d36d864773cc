/*
 * Holds the label and type code for one entry of the mine page list; the ITEM_TYPE constants give
 * the codes, and MineContentItem draws icons only for codes 2, 3, 5, 10, 11 and 12.
 */
package cn.com.ralvazo.easymakeapp.ui.mine.item;

public class MineContentModel {
    public static final int ITEM_TYPE_HEADER = 0;
    public static final int ITEM_TYPE_PERSONAL_SETTING = 1;
    public static final int ITEM_TYPE_FULI = 2;
    public static final int ITEM_TYPE_HISTORY = 3;
    public static final int ITEM_TYPE_ABOUT = 4;
    public static final int ITEM_TYPE_MISSION = 5;
    public static final int ITEM_TYPE_CHOOSE_FONT = 6;
    public static final int ITEM_TYPE_PUSH_SWITCH = 7;
    public static final int ITEM_TYPE_CLEAR_CACHE = 8;
    public static final int ITEM_TYPE_VERSION = 9;
    public static final int ITEM_TYPE_MY_INVICODE = 10;
    public static final int ITEM_TYPE_PUBLISH = 11;
    public static final int ITEM_TYPE_FEEDBACK = 12;

    private String text;
    private int type;

    /**
     * Only getters follow, so a different label or type needs a new model object.
     */
    public MineContentModel(String text, int type) {
        this.text = text;
        this.type = type;
    }

    public String getText() {
        return text;
    }

    public int getType() {
        return type;
    }

}
