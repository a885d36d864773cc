/*
 * Pairs a department ID with its display name, both strings, through getters only.
 */
package cn.com.ralvazo.easymakelibrary.bean.volunteerpeace;

public class VPDept {
    String deptId;
    String name;

    public String getDeptId() {
        return deptId;
    }

    public String getName() {
        return name;
    }
}
