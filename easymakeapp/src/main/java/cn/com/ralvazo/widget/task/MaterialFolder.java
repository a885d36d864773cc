package cn.com.ralvazo.widget.task;

import java.util.ArrayList;
import java.util.List;

/**
 * A folder of local pictures: its name, the paths of its pictures, and the first one as its icon.
 */
public class MaterialFolder {
    private String name;
    private List<String> materials = new ArrayList<>();

    public MaterialFolder(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public List<String> getMaterials() {
        return materials;
    }

    public int getMaterialsCount() {
        return materials.size();
    }

    public String getFolderIcon() {
        return materials.isEmpty() ? null : materials.get(0);
    }
}
