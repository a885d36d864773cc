/*
 * Keeps one value per string key in memory and as a JSON file on disk, with a SharedPreferences
 * entry mapping each key to its file name. init must run first, because it sets the static
 * preferences and directory that cache, loadCache and clearCache use. getCache hands out per-key
 * instances from a small LRU pool. cache writes the value to memory and disk, while loadCache
 * returns the memory copy or, failing that, parses the file with the stored class. clearCache
 * removes the directory and every key-to-file mapping.
 */
package cn.com.ralvazo.widget.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.LruCache;

import cn.com.ralvazo.widget.tools.FileUtils;
import cn.com.ralvazo.widget.tools.JsonKits;
import cn.com.ralvazo.widget.tools.LogUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

/**
 * <p>本地缓存实现的核心类<br/>
 * 采用缓存和存储两套机制的方式。<br/>
 * 即如果内存中的缓存不存在，从磁盘查找</p>
 * 使用：1.init进行初始化
 * <pre>
 * ENDiskCache.init(context, cacheDir);
 * </pre>
 * 2.getCache 创建一个或者复用
 * <pre>
 *     <>xxx中不能带类型，否则就会喝union一样，每次cache/load的值都是一个类型，之前的被覆盖
 *     ENDiskCache<> cache = ENDiskCache.getCache(xx, xx.getClass());
 *     cache.cache(input);
 *     cache.loadCache();
 *
 *     <>每次cache使用的类型和key都不同，相当于是map
 *     ENDiskCache<> cache1 = ENDiskCache.getCache(xx1, xx1.getClass());
 *     cache.cache(input);
 *     cache.loadCache();
 *     ENDiskCache<> cache2 = ENDiskCache.getCache(xx2, xx2.getClass());
 *     cache.cache(input);
 *     cache.loadCache();
 * </pre>
 *
 * 概念：
 * 文件名称木有，是通过key去储存磁盘中查找
 * 如果要清理缓存，只需要清理sp
 */
public class ENDiskCache<CacheType> {
    /** sp文件名称 */
    static final String SP_NAME = "sp_cache_files";
    /** sp对象 */
    static SharedPreferences sp;
    /** 缓存目录 */
    static File cacheDir;
    static final String LOG_TAG = "ENDiskCache";
    /**
     * In-memory copy of the value. Null means nothing has been cached in this instance yet, or
     * null was stored, so loadCache falls back to disk.
     */
    private CacheType cache;
    private String key;
    /** 反序列化时使用的类型 */
    private Class<CacheType> cacheType;
    /** 最多缓存10对 */
    static LruCache<String, ENDiskCache> cachePool = new LruCache<String, ENDiskCache>(10);


    /**
     * 1.清理方式：清理一个文件夹，以及一个sp
     */
    public static void clearCache(File cacheDir) {
        FileUtils.deleteFile(cacheDir);
        // Wiping the preferences drops every key-to-file mapping, so loadCache returns null for
        // all keys even if a file survived the delete.
        sp.edit().clear().commit();
    }


    /**
     * 2.获取控制该key的缓存控制类
     * 如果缓存池中不存在，则创建一个
     * 尽量取名:敏感性、唯一性
     */
    public static <CacheType> ENDiskCache<CacheType> getCache(String key, Class<CacheType> cacheTypeClass) {
        ENDiskCache<CacheType> object = cachePool.get(key);
        // A key evicted from the ten-entry pool gets a fresh instance here whose memory copy is
        // null, so its next loadCache reads the file back from disk.
        if (object == null) {
            object = new ENDiskCache<CacheType>(key, cacheTypeClass);
            cachePool.put(key, object);
        }
        return object;
    }

    /**
     * 3.初始化sp和文件夹
     */
    public static void init(Context context, File cacheDir) {
        sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        ENDiskCache.cacheDir = cacheDir;
    }

    public ENDiskCache(String key, Class<CacheType> cacheType) {
        this.key = key;
        this.cacheType = cacheType;
    }

    /**
     * 4.缓存，记录并且存储文件名称
     */
    public synchronized void cache(CacheType data) {
        this.cache = data;
        // 1.获取文件名称
        String cacheName = sp.getString(key, null);
        // The first write for a key picks a random UUID file name and commits it. Later writes
        // reuse that name, so the same file is overwritten each time.
        if (TextUtils.isEmpty(cacheName)) {
            cacheName = UUID.randomUUID().toString();
            sp.edit().putString(key, cacheName).commit();
        }
        // 2.创建文件和文件夹
        File file = new File(cacheDir, cacheName);
        if (file.exists()) {
            file.delete();
        }
        // Storing null deletes the file but keeps the name mapping, so loadCache then finds no
        // file and returns null.
        if (null == data) {
            return;
        }
        try {
            cacheDir.mkdirs();
            file.createNewFile();
        } catch (IOException e) {
            LogUtils.e2(this, "cache", e);
        }
        // 3.写入数据
        try (FileOutputStream output = new FileOutputStream(file)) {
            // Written as JSON with the platform default charset, which loadCache uses again when
            // decoding.
            output.write(JsonKits.toJson(data).getBytes());
            output.flush();
        } catch (FileNotFoundException e) {
            LogUtils.e2(this, "cache", e);
        } catch (IOException e) {
            LogUtils.e2(this, "cache", e);
        }
    }
    /**
     * 5.获取缓存的值
     * 缓存都是同步的，为了避免读读、读写、写读擦除数据
     */
    public synchronized CacheType getCache() {
        return this.cache;
    }

    /**
     * 6.获取缓存的数据
     * 优先取缓存，如果缓存的没有，则取存取中取
     */
    public synchronized CacheType loadCache() {
        // 1.优先考虑
        if (cache != null) {
            return cache;
        }
        // 2.通过名称取值
        String cacheName = sp.getString(key, null);
        if (TextUtils.isEmpty(cacheName)) {
            return null;
        }
        // 3.取文件内容
        File file = new File(cacheDir, cacheName);
        if (!file.exists()) {
            return null;
        }
        try (FileInputStream input = new FileInputStream(file); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            byte[] buf = new byte[1024 * 10];
            int len;
            // Reads in 10240-byte chunks until end of stream, so the whole file is collected
            // before parsing.
            while ((len = input.read(buf)) != -1) {
                out.write(buf, 0, len);
                out.flush();
            }
            synchronized (this) {
                this.cache = JsonKits.formJson(new String(out.toByteArray()), cacheType);
                return this.cache;
            }
        } catch (FileNotFoundException e) {
            LogUtils.e2(this, "cache", e);
        } catch (IOException e) {
            LogUtils.e2(this, "cache", e);
        }
        return null;
    }
}
