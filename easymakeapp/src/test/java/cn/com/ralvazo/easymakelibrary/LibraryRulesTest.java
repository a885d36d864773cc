package cn.com.ralvazo.easymakelibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import cn.com.ralvazo.appmodel.news.NewsModel;
import cn.com.ralvazo.appmodel.news.bean.UINews;
import cn.com.ralvazo.appmodel.news.bean.UINewsGroup;
import cn.com.ralvazo.easymakeapp.JobsBase;
import cn.com.ralvazo.easymakeapp.utils.TextKits;
import cn.com.ralvazo.easymakelibrary.protocol.news.NewsOperationRequest;
import cn.com.ralvazo.easymakelibrary.protocol.user.RefreshTokenRequest;
import cn.com.ralvazo.easymakelibrary.tools.Config;
import cn.com.ralvazo.easymakelibrary.user.UserCenter;
import com.google.gson.JsonElement;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Test;
import stubs.backend.A2Backend;

/** The rules the library layers rest on: request signing, the code -2 token refresh, the news list loader. */
public class LibraryRulesTest extends JobsBase {

    /** check_sum is the md5 of the @CheckSumKeys values, then the common keys, then the seed: the user's, or the app token for user requests. */
    @Test
    public void checkSumSignsDeclaredKeysThenCommonKeys() throws Exception {
        awaitRequests();
        await(() -> UserCenter.getLoginSeed() != null);
        Map<String, String> p = new NewsOperationRequest("N1001", 1, "praise").params();
        Map<String, String> q = new NewsOperationRequest("N1002", 0, "collect").params();
        for (Map<String, String> m : new Map[] {p, q}) {
            assertEquals(md5(m, UserCenter.getLoginSeed(), "newsId", "operType", "objType", "appId", "ecAppId", "version", "platform", "timestamp", "nonce", "api_token"), m.get("check_sum"));
        }
        assertNotEquals(p.get("check_sum"), q.get("check_sum"));
        Map<String, String> r = new RefreshTokenRequest("T1").params();
        assertEquals(md5(r, Config.curConfig().getAppToken(), "uid", "appId", "version", "timestamp", "nonce", "api_token"), r.get("check_sum"));
    }

    /** A request refused with -2 (token gone) gets a new user whose token the server takes. */
    @Test
    public void codeMinus2RefreshesTheToken() throws Exception {
        awaitRequests();
        String stale = UserCenter.getApiToken();
        A2Backend.reset();
        assertEquals(-2, new NewsOperationRequest("N1001", 1, "praise").request().getCode());
        await(() -> !stale.equals(UserCenter.getApiToken()));
        assertEquals(1, new NewsOperationRequest("N1001", 1, "praise").request().getCode());
    }

    /** The channel's news as the server lists them, page by page from the last group's order; the first page is kept for the cached list. */
    @Test
    public void newsListLoaderPagesAndCachesTheChannel() throws Exception {
        List<String> expected = new ArrayList<>();
        for (JsonElement n : A2Backend.data.getAsJsonArray("news")) {
            if (n.getAsJsonObject().get("categoryId").getAsString().equals("6_CATEGORY_1003")) expected.add(n.getAsJsonObject().get("newsId").getAsString());
        }
        AtomicReference<List<UINewsGroup>> page1 = new AtomicReference<>(), page2 = new AtomicReference<>(), cache = new AtomicReference<>();
        NewsModel.get().loadCategoryNewsList("6_CATEGORY_1003", null, null, 10, (groups, error) -> page1.set(groups));
        await(() -> page1.get() != null);
        UINewsGroup last = page1.get().get(page1.get().size() - 1);
        NewsModel.get().loadCategoryNewsList("6_CATEGORY_1003", last.getGroupListOrder(), last.getListOrder(), 10, (groups, error) -> page2.set(groups));
        NewsModel.get().loadCacheNewsList("6_CATEGORY_1003", (groups, error) -> cache.set(groups));
        await(() -> page2.get() != null && cache.get() != null);
        assertTrue(expected.size() > 10);
        assertEquals(expected.subList(0, 10), ids(page1.get()));
        assertEquals(expected.subList(10, expected.size()), ids(page2.get()));
        assertEquals(ids(page1.get()), ids(cache.get()));
    }

    /** A count from ten thousand up shows in ten thousands (W) with one decimal, rounded half up. */
    @Test
    public void countsFromTenThousandRoundHalfUpInTenThousands() {
        assertEquals("1.1W", TextKits.formatCommentCount(10500));
    }

    static List<String> ids(List<UINewsGroup> groups) {
        List<String> ids = new ArrayList<>();
        for (UINewsGroup g : groups) {
            for (UINews n : g.getNewsList()) ids.add(n.getId());
        }
        return ids;
    }

    static String md5(Map<String, String> params, String seed, String... keys) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (String key : keys) {
            if (params.get(key) != null) sb.append(params.get(key));
        }
        byte[] digest = MessageDigest.getInstance("MD5").digest((sb + seed).getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, digest));
    }
}
