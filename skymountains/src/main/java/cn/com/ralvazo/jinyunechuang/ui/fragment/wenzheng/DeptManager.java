/*
 * Caches department lists per city id in one lazily created shared instance; getDepts returns null
 * for a city whose list was never stored, and updateDepts replaces any earlier list for that city.
 */
package cn.com.ralvazo.jinyunechuang.ui.fragment.wenzheng;

import cn.com.ralvazo.jinyunechuang.model.data.ZMDept;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeptManager {
	static DeptManager static_instance;
	
	//部门缓存池
	Map<String, List<ZMDept>> deptPool = new HashMap<>();
	
	public static DeptManager getInstance(){
		if(static_instance == null){
			static_instance = new DeptManager();
		}
		return static_instance;
	}
	
	private DeptManager(){}
	
	public List<ZMDept> getDepts(String cityId){
		return deptPool.get(cityId);
	}
	
	public void updateDepts(String cityId, List<ZMDept> list){
		deptPool.put(cityId, list);
	}
}
