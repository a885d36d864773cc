/*
 * Mutable parameter holder for an interaction request that, unlike the other beans here, declares
 * no result field. Its four private fields each have a getter and setter, so a caller can build it
 * up field by field; it also inherits the read-only integer code.
 */
package cn.com.ralvazo.jinyunechuang.model.data.root;

/**
 * 交互操作 请求 附带的参数信息
 */
public class InteractBean extends BaseBean {
    private  String object;
    private int operation;
    private int set;
    private String objectId;

    public String getObject() {
        return object;
    }

    public void setObject(String object) {
        this.object = object;
    }

    public int getOperation() {
        return operation;
    }

    public void setOperation(int operation) {
        this.operation = operation;
    }

    public int getSet() {
        return set;
    }

    public void setSet(int set) {
        this.set = set;
    }

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }
}
