/*
 * Lazily creates and returns one shared instance; the class declares no other members.
 */
package cn.com.ralvazo.jinyunechuang.model;

public class ReadNewsManager {
    static ReadNewsManager instance;
    public static ReadNewsManager getIntance(){
        if(instance == null){
            instance = new ReadNewsManager();
        }
        return instance;
    }

}
