package p8;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Map;
import java.util.TreeMap;

import app.article.api.ArticleRepository;
import common.app.base.fragment.mall.model.BaseEntity;
import testing.AppTest;

/**
 * Job 10: the article screen's calls as it makes them: post a comment under the article, then load the
 * comment list (BaseWebViewNoTitleActivity calls getShareData and getArticleRemarkInfo for these).
 */
public class ArticleTest extends AppTest {
    @Test
    public void commentIsPostedAndListed() {
        login("13800000000");
        ArticleRepository repository = new ArticleRepository();
        Map<String, Object> comment = new TreeMap<>();
        comment.put("id", "1");
        comment.put("content", "针法讲得很清楚");
        BaseEntity posted = repository.getShareData(comment).blockingFirst();
        assertEquals(posted.getInfo(), 1, posted.getStatus());
        assertEquals(1, server.store.where("article_remark", "content", "针法讲得很清楚").size());

        Map<String, Object> list = new TreeMap<>();
        list.put("id", "1");
        list.put("page", 1);
        BaseEntity page = repository.getArticleRemarkInfo(list).blockingFirst();
        assertEquals(1, page.getStatus());
        assertTrue(String.valueOf(page.getData()), String.valueOf(page.getData()).contains("针法讲得很清楚"));

        Map<String, Object> load = new TreeMap<>();
        load.put("id", "1");
        assertTrue(String.valueOf(repository.likeArticle(load).blockingFirst().getData()).contains("非遗刺绣入门"));
    }
}
