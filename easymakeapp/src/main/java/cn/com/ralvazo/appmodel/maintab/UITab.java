/*
 * Stores one tab node as id, name, type and child tabs; a tree is built by calling addChild on
 * parent nodes.
 */
package cn.com.ralvazo.appmodel.maintab;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of the main page tab tree (channels.json or the server's category tree).
 */
public class UITab {
    private String id;
    private String name;
    private String type;
    private List<UITab> children;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Returns null until the first addChild; the node's own list is returned, so changes to it
     * change the node.
     */
    public List<UITab> getChildren() {
        return children;
    }

    public void addChild(UITab child) {
        // The list is created on the first child only.
        if (children == null) {
            children = new ArrayList<>();
        }
        children.add(child);
    }
}
