/*
 * Response model that adds nothing to BaseBean, so callers see only its inherited members.
 */
package cn.com.ralvazo.jinyunechuang.model.data.user;

import cn.com.ralvazo.jinyunechuang.model.data.root.BaseBean;

public class FindPasswordBackBean extends BaseBean {
}
