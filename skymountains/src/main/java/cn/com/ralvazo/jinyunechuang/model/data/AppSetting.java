/*
 * Holds one public string, api_escape_clause, which getEscape returns unchanged.
 */
package cn.com.ralvazo.jinyunechuang.model.data;

public class AppSetting {

	// 免责声明
	public String api_escape_clause;

	public String getEscape() {
		return api_escape_clause;
	}

}
