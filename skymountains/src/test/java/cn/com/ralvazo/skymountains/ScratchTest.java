package cn.com.ralvazo.skymountains;

import cn.com.ralvazo.jinyunechuang.model.CategoryMananger;
import cn.com.ralvazo.jinyunechuang.tools.AccountMananger;
import org.junit.Test;

public class ScratchTest extends JobsBase {
    @Test
    public void a() throws Exception {
        System.out.println("A " + System.identityHashCode(CategoryMananger.getInstance()) + " " + System.identityHashCode(AccountMananger.getInstance()) + " " + CategoryMananger.class.getClassLoader());
    }
    @Test
    public void b() throws Exception {
        System.out.println("B " + System.identityHashCode(CategoryMananger.getInstance()) + " " + System.identityHashCode(AccountMananger.getInstance())+ " " + CategoryMananger.class.getClassLoader());
    }
}
