/*
 * Immutable pairing of a file path with its PublishMediaType; the constructor fixes both values
 * and they are exposed only through getters.
 */
package cn.com.ralvazo.easymakelibrary.bean;

import cn.com.ralvazo.easymakelibrary.PublishMediaType;

public class UpdateFile {

    public UpdateFile(String filePath, PublishMediaType type) {
        this.filePath = filePath;
        this.type = type;
    }
    String filePath;
    PublishMediaType type;

    public String getFilePath() {
        return filePath;
    }

    public PublishMediaType getType() {
        return type;
    }
}
