/*
 * Wraps the forum's HTTP endpoints in one shared client. Each public method builds an ordered form
 * map and sends it through post, which adds the /api/forum/ prefix, or through postApi directly.
 * It then turns the JSON reply into model objects or small result holders and reports them through
 * a ResultCallback. postApi runs the request on the OkHttp client and judges success from the
 * status or code field. It hands every outcome to the main thread, and first clears the login
 * session when the reply shows the user is not authorised. Parsing tolerates varied reply shapes:
 * helpers such as firstArray, firstObject, firstInt and dataArray try several key names and nested
 * wrappers. Several list calls keep their last non-empty page in memory and return it if a later
 * request fails, while the home and discover screens can rebuild their data from smaller requests.
 */
package com.chat.forum.net;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.chat.base.WKBaseApplication;
import com.chat.base.config.WKApiConfig;
import com.chat.base.config.WKConfig;
import com.chat.base.endpoint.EndpointManager;
import com.chat.base.net.OkHttpUtils;
import com.chat.base.utils.ActManagerUtils;
import com.chat.forum.model.ForumBanner;
import com.chat.forum.model.ForumCircle;
import com.chat.forum.model.ForumComment;
import com.chat.forum.model.ForumDecoration;
import com.chat.forum.model.ForumNotice;
import com.chat.forum.model.ForumPost;
import com.chat.forum.model.ForumUser;
import com.chat.forum.model.ForumUserProfile;
import com.xinbida.wukongim.WKIM;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class ForumApiClient {
    /**
     * Sent as money_type by addPost, editPost, unlockPost, unlockAttachment and rewardPost, so all
     * paid actions from this client use the same currency value.
     */
    private static final String PAYMENT_MONEY_TYPE_COIN = "0";
    /**
     * Eagerly created singleton. The caches and the two flags below are instance state, so they
     * are shared by every caller of getInstance for the life of the process.
     */
    private static final ForumApiClient INSTANCE = new ForumApiClient();
    // 主线程handler
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    // 缓存list
    private final Map<String, List<ForumPost>> postListCache = new LinkedHashMap<>();
    /**
     * Circle details keyed by circle id, filled by getCircleDetail only when the parsed id is
     * positive, and read back when a later detail request for the same id fails. Reads and writes
     * happen inside JsonCallback methods, which postApi always runs on the main thread.
     */
    private final Map<Integer, ForumCircle> circleCache = new LinkedHashMap<>();
    /**
     * Re-entrancy guard for handleUnauthorized. It is true only while that method's logout steps
     * are running and is reset in its finally block.
     */
    private boolean handlingUnauthorized;
    /**
     * Set by the first error from the home endpoint and never cleared in the shown code. From then
     * on every getHome call goes straight to getHomeFallback for as long as the singleton lives.
     * An empty reply does not set it.
     */
    private boolean homeApiUnsupported; // 首页接口不支持
    /**
     * Default page size put into the form by pageParams(int) and used by the short getComments
     * overload.
     */
    public static final int PAGE_SIZE = 10; // 帖子列表每页10条

    public static ForumApiClient getInstance() {
        return INSTANCE;
    }

    /**
     * Loads the home feed. Only page 1 may come from the combined home endpoint; later pages and
     * every call after the endpoint has failed are built by getHomeFallback. Example:
     * getHome("latest", 0, 2, true, cb) skips the home request and calls getLatestPosts(2, ...).
     */
    public void getHome(String order, int circleId, int page, boolean recommendCircles, ResultCallback<HomeData> callback) {
        // The home endpoint is tried only for the first page, so paging past 1 always uses the
        // per-list endpoints. This keeps page numbers consistent with those endpoints.
        if (homeApiUnsupported || page > 1) {
            getHomeFallback(order, circleId, page, recommendCircles, callback);
            return;
        }
        Map<String, String> params = pageParams(page);
        params.put("order", order);
        if (circleId > 0) {
            params.put("circle_id", String.valueOf(circleId));
        }
        post("home", params, new JsonCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                // parseHome already tries a direct post array and then the named sections. An
                // empty result here means neither produced a post, so the per-list fallback is
                // used instead of showing an empty feed. That case does not mark the endpoint as
                // unsupported.
                HomeData data = parseHome(response, order);
                if (data.posts == null || data.posts.isEmpty()) {
                    getHomeFallback(order, circleId, page, recommendCircles, callback);
                    return;
                }
                callback.onSuccess(data);
            }

            @Override
            public void onError(String msg) {
                // Any error, whether network, HTTP or a non-success status, disables the home
                // endpoint for later calls before the fallback runs.
                homeApiUnsupported = true;
                getHomeFallback(order, circleId, page, recommendCircles, callback);
            }
        });
    }

    /**
     * 获取推荐帖子
     */
    public void getRecommendPosts(int page, ResultCallback<List<ForumPost>> callback) {
        // All four list methods here (recommend, latest, discover and circle) share one pattern:
        // cache a non-empty success under a key built from list type, circle, order and page, and
        // on error return the cached copy if there is one, reporting the error only when nothing
        // was cached.
        Map<String, String> params = pageParams(page);
        // Example key: type "recommend", circle 0, order "recommend", page 3 gives
        // "recommend:0:recommend:3", so each page is cached separately.
        final String cacheKey = postListCacheKey("recommend", 0, "recommend", page);
        post("recommend", params, new JsonCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                List<ForumPost> posts = parsePostList(response);
                // cachePostList ignores empty lists, so an empty page never replaces an earlier
                // non-empty copy of the same page.
                cachePostList(cacheKey, posts);
                callback.onSuccess(posts);
            }

            @Override
            public void onError(String msg) {
                // The error message is dropped when a cached copy exists. The caller sees an
                // ordinary success with the old list and cannot tell it apart from fresh data.
                List<ForumPost> cached = cachedPostList(cacheKey);
                if (cached != null) {
                    callback.onSuccess(cached);
                    return;
                }
                callback.onError(msg);
            }
        });
    }

    /**
     * Same flow as getRecommendPosts, with its own "latest" endpoint and cache key.
     * getHomeFallback uses it when the order is "latest".
     */
    public void getLatestPosts(int page, ResultCallback<List<ForumPost>> callback) {
        Map<String, String> params = pageParams(page);
        final String cacheKey = postListCacheKey("latest", 0, "latest", page);
        post("latest", params, new JsonCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                List<ForumPost> posts = parsePostList(response);
                cachePostList(cacheKey, posts);
                callback.onSuccess(posts);
            }

            @Override
            public void onError(String msg) {
                List<ForumPost> cached = cachedPostList(cacheKey);
                if (cached != null) {
                    callback.onSuccess(cached);
                    return;
                }
                callback.onError(msg);
            }
        });
    }

    /**
     * Fetches all discover sections in one request. On any error it falls back to
     * getDiscoverFallback, which needs one request for circles and up to four for posts.
     */
    public void getDiscover(ResultCallback<DiscoverData> callback) {
        Map<String, String> params = pageParams(1);
        // Repeats the value pageParams(1) already set from PAGE_SIZE. With a LinkedHashMap the put
        // replaces the value and keeps its position in the form body.
        params.put("pagesize", "10");
        post("discover", params, new JsonCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                callback.onSuccess(parseDiscover(response));
            }

            @Override
            public void onError(String msg) {
                // The original error message is not passed on. The fallback reports its own result
                // or the hot-posts error.
                getDiscoverFallback(callback);
            }
        });
    }

    /**
     * Lists posts for one discover tab. discoverOrder picks the order value and putDiscoverFilter
     * adds a flag. Example: tab "video" sends order=latest and has_video=1, while an unknown or
     * null tab sends order=hot with no flag.
     */
    public void getDiscoverPosts(String tab, int page, ResultCallback<List<ForumPost>> callback) {
        Map<String, String> params = pageParams(page);
        params.put("order", discoverOrder(tab));
        putDiscoverFilter(params, tab);
        // A null tab becomes an empty order segment, for example "discover:0::1", so null and ""
        // share a cache entry.
        final String cacheKey = postListCacheKey("discover", 0, tab, page);
        post("getpostlist", params, new JsonCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                List<ForumPost> posts = parsePostList(response);
                cachePostList(cacheKey, posts);
                callback.onSuccess(posts);
            }

            @Override
            public void onError(String msg) {
                List<ForumPost> cached = cachedPostList(cacheKey);
                if (cached != null) {
                    callback.onSuccess(cached);
                    return;
                }
                callback.onError(msg);
            }
        });
    }

    /**
     * Delegates with an empty order, which leaves out the order, sort and flag parameters and uses
     * the same cache key as an explicit "" order.
     */
    public void getCirclePosts(int circleId, int page, ResultCallback<List<ForumPost>> callback) {
        getCirclePosts(circleId, "", page, callback);
    }

    /**
     * 获取圈子帖子列表
     *
     * @param circleId 圈子ID
     */
    public void getCirclePosts(int circleId, String order, int page, ResultCallback<List<ForumPost>> callback) {
        // The order string decides the extra filter. "latest" adds sort=createtime_desc, "elite"
        // adds is_elite=1 and "hot" adds is_hot=1. Any other non-empty order is sent alone, and an
        // empty order sends no order at all.
        Map<String, String> params = pageParams(page);
        params.put("circle_id", String.valueOf(circleId));
        if (!TextUtils.isEmpty(order)) {
            params.put("order", order);
            if ("latest".equals(order)) {
                params.put("sort", "createtime_desc");
            } else if ("elite".equals(order)) {
                params.put("is_elite", "1");
            } else if ("hot".equals(order)) {
                params.put("is_hot", "1");
            }
        }
        // The circle id is part of the key, so cached pages of different circles never mix.
        // Example: circle 12, order "hot", page 2 gives "circle:12:hot:2".
        final String cacheKey = postListCacheKey("circle", circleId, order, page);
        post("getpostlist", params, new JsonCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                List<ForumPost> posts = parsePostList(response);
                cachePostList(cacheKey, posts);
                callback.onSuccess(posts);
            }

            @Override
            public void onError(String msg) {
                List<ForumPost> cached = cachedPostList(cacheKey);
                if (cached != null) {
                    callback.onSuccess(cached);
                    return;
                }
                callback.onError(msg);
            }
        });
    }

    /**
     * 获取圈子置顶帖子
     */
    public void getCircleTopPosts(int circleId, ResultCallback<List<ForumPost>> callback) {
        // Top posts are capped at three and requested with both order=top and is_top=1. The
        // pagesize put replaces the PAGE_SIZE value that pageParams set.
        Map<String, String> params = pageParams(1);
        params.put("circle_id", String.valueOf(circleId));
        params.put("pagesize", "3");
        params.put("order", "top");
        params.put("is_top", "1");
        // Uses a separate "circle_top" prefix, so these three posts never overwrite the normal
        // page-1 cache of the same circle.
        final String cacheKey = postListCacheKey("circle_top", circleId, "top", 1);
        post("getpostlist", params, new JsonCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                List<ForumPost> posts = parsePostList(response);
                cachePostList(cacheKey, posts);
                callback.onSuccess(posts);
            }

            @Override
            public void onError(String msg) {
                List<ForumPost> cached = cachedPostList(cacheKey);
                if (cached != null) {
                    callback.onSuccess(cached);
                    return;
                }
                callback.onError(msg);
            }
        });
    }

    /**
     * 获取推荐圈子
     */
    public void getRecommendCircles(ResultCallback<List<ForumCircle>> callback) {
        // Sends an empty form. Rows with no positive id and no name are dropped by
        // parseCircleArray. This method is also the fallback source of circles for getAllCircles,
        // getDiscoverFallback and getHomeFallback.
        post("recommendcircles", new LinkedHashMap<String, String>(), new JsonCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                callback.onSuccess(parseCircleArray(dataArray(response)));
            }

            @Override
            public void onError(String msg) {
                callback.onError(msg);
            }
        });
    }

    /**
     * 获取圈子列表
     */
    public void getAllCircles(ResultCallback<List<ForumCircle>> callback) {
        // Asks for up to 200 circles in one page. No paging is done beyond that.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("page", "1");
        params.put("pagesize", "200");
        post("circles", params, new JsonCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                callback.onSuccess(parseCircleArray(dataArray(response)));
            }

            @Override
            public void onError(String msg) {
                // When the full list fails the caller receives the recommended circles instead.
                // The caller gets an error only if that second request also fails, and then with
                // the second request's message.
                getRecommendCircles(callback);
            }
        });
    }

    /**
     * 搜索帖子
     */
    public void searchPosts(String keyword, int page, ResultCallback<List<ForumPost>> callback) {
        Map<String, String> params = pageParams(page);
        // A null keyword is sent as an empty string and others are trimmed. The same rule is used
        // by searchCircles and searchUsers.
        params.put("keyword", keyword == null ? "" : keyword.trim());
        post("search", params, new JsonCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                callback.onSuccess(parsePostList(response));
            }

            @Override
            public void onError(String msg) {
                callback.onError(msg);
            }
        });
    }

    /**
     * 搜索圈子
     */
    public void searchCircles(String keyword, int page, ResultCallback<List<ForumCircle>> callback) {
        Map<String, String> params = pageParams(page);
        params.put("keyword", keyword == null ? "" : keyword.trim());
        post("searchcircles", params, new JsonCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                callback.onSuccess(parseCircleArray(dataArray(response)));
            }

            @Override
            public void onError(String msg) {
                callback.onError(msg);
            }
        });
    }

    /**
     * 搜索用户
     */
    public void searchUsers(String keyword, int page, ResultCallback<List<ForumUser>> callback) {
        Map<String, String> params = pageParams(page);
        params.put("keyword", keyword == null ? "" : keyword.trim());
        post("searchusers", params, new JsonCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                callback.onSuccess(parseUserArray(dataArray(response)));
            }

            @Override
            public void onError(String msg) {
                callback.onError(msg);
            }
        });
    }

    /**
     * Delegates with an empty category, which leaves out both the category and type parameters.
     */
    public void getNotifies(int page, ResultCallback<NoticeData> callback) {
        getNotifies(page, "", callback);
    }

    /**
     * 获取通知列表
     */
    public void getNotifies(int page, String category, ResultCallback<NoticeData> callback) {
        Map<String, String> params = pageParams(page);
        // The category is sent under both category and type with the same value.
        if (!TextUtils.isEmpty(category)) {
            params.put("category", category);
            params.put("type", category);
        }
        post("notifies", params, new JsonCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                NoticeData data = new NoticeData();
                JSONObject root = response.optJSONObject("data");
                if (root == null) {
                    root = response;
                }
                // The notice list is read from the first of list, data, rows or items that holds
                // an array under root. An object under one of those keys is searched one level
                // deeper.
                data.list = parseNoticeArray(firstArray(root, "list", "data", "rows", "items"));
                // Prefers root's unread, then the top-level response's, then 0. When there is no
                // data object, root is the response itself, so both reads look at the same field.
                data.unread = root.optInt("unread", response.optInt("unread", 0));
                // Yields an empty map when category_counts is missing, never null.
                data.categoryCounts = parseIntMap(root.optJSONObject("category_counts"));
                callback.onSuccess(data);
            }

            @Override
            public void onError(String msg) {
                callback.onError(msg);
            }
        });
    }

    /**
     * 获取通知摘要
     */
    public void getNotifySummary(ResultCallback<NoticeSummary> callback) {
        Map<String, String> params = new LinkedHashMap<>();
        // latest_limit=0 is sent as the request value. The reply's latest items are still parsed
        // below if present.
        params.put("latest_limit", "0");
        post("notifysummary", params, new JsonCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                JSONObject root = response.optJSONObject("data");
                if (root == null) {
                    root = response;
                }
                NoticeSummary data = new NoticeSummary();
                // Each count takes the first listed key the object contains, even if its value is
                // 0. Example: {"unread_total":0,"unread":5} gives 0 because unread is never
                // consulted.
                data.unreadTotal = firstInt(root, "unread_total", "unread");
                data.likeCount = firstInt(root, "like_count", "like", "praise_count");
                data.commentCount = firstInt(root, "comment_count", "comment");
                data.replyCount = firstInt(root, "reply_count", "reply");
                data.favoriteCount = firstInt(root, "favorite_count", "collect_count", "collection_count", "favorite");
                data.fansCount = firstInt(root, "fans_count", "follow_count", "follower_count", "follow");
                data.systemCount = firstInt(root, "system_count", "system");
                data.auditCount = firstInt(root, "audit_count", "audit");
                // category_counts only fills counts that are still 0 after the direct keys.
                // Example: no like_count key and category_counts {"praise":3} makes likeCount 3,
                // because noticeCount returns the first positive entry among its names.
                // unreadTotal and replyCount have no such fallback.
                Map<String, Integer> categoryCounts = parseIntMap(root.optJSONObject("category_counts"));
                if (!categoryCounts.isEmpty()) {
                    data.likeCount = positiveOr(data.likeCount, noticeCount(categoryCounts, "like", "praise", "liked", "like_post", "like_comment"));
                    data.commentCount = positiveOr(data.commentCount, noticeCount(categoryCounts, "comment", "reply", "interaction_comment", "interaction_reply"));
                    data.favoriteCount = positiveOr(data.favoriteCount, noticeCount(categoryCounts, "favorite", "collect", "collection", "star"));
                    data.fansCount = positiveOr(data.fansCount, noticeCount(categoryCounts, "follow", "fans", "fan", "follower"));
                    data.systemCount = positiveOr(data.systemCount, noticeCount(categoryCounts, "system"));
                    data.auditCount = positiveOr(data.auditCount, noticeCount(categoryCounts, "audit", "pending"));
                }
                // Latest items come from latest_items, latest or list, whichever is found first as
                // an array or wrapped array.
                data.latestItems = parseNoticeArray(firstArray(root, "latest_items", "latest", "list"));
                callback.onSuccess(data);
            }

            @Override
            public void onError(String msg) {
                callback.onError(msg);
            }
        });
    }

    /**
     * Negative ids are clamped to 0, which is the same id readAllNotifies sends.
     */
    public void readNotify(int id, ResultCallback<String> callback) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("id", String.valueOf(Math.max(0, id)));
        post("readnotify", params, simpleStringCallback(callback, "已读"));
    }

    /**
     * Uses the same readnotify endpoint with id 0. The reply's msg, or the fallback text meaning
     * "all read", is returned.
     */
    public void readAllNotifies(ResultCallback<String> callback) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("id", "0");
        post("readnotify", params, simpleStringCallback(callback, "全部已读"));
    }

    public void getPostDetail(int postId, ResultCallback<ForumPost> callback) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("id", String.valueOf(postId));
        post("getpostdetail", params, new JsonCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                // The post object may sit under several wrapper keys. firstObject also accepts a
                // string value holding a JSON object.
                JSONObject data = firstObject(response, "data", "post", "thread", "item", "detail");
                // A second unwrap handles replies whose data object wraps the post once more. If
                // no nested object exists, data is used as found.
                JSONObject nested = firstObject(data, "post", "thread", "forum_post", "forum_thread", "item", "detail");
                if (nested != null) {
                    data = nested;
                }
                callback.onSuccess(ForumPost.fromJson(data));
            }

            @Override
            public void onError(String msg) {
                callback.onError(msg);
            }
        });
    }

    public void getCircleDetail(int circleId, ResultCallback<ForumCircle> callback) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("id", String.valueOf(circleId));
        post("circledetail", params, new JsonCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                // Only circles with a positive id are cached, so an unparsable reply still reaches
                // the caller but never enters circleCache.
                ForumCircle circle = ForumCircle.fromJson(response.optJSONObject("data"));
                if (circle.id > 0) {
                    circleCache.put(circle.id, circle);
                }
                callback.onSuccess(circle);
            }

            @Override
            public void onError(String msg) {
                // Falls back to the last successful detail for this id. The error is reported only
                // when no detail was ever cached.
                ForumCircle cached = circleCache.get(circleId);
                if (cached != null) {
                    callback.onSuccess(cached);
                    return;
                }
                callback.onError(msg);
            }
        });
    }

    /**
     * First page only, with PAGE_SIZE comments.
     */
    public void getComments(int threadId, ResultCallback<List<ForumComment>> callback) {
        getComments(threadId, 1, PAGE_SIZE, callback);
    }

    /**
     * 获取评论
     */
    public void getComments(int threadId, int page, int pagesize,
                            ResultCallback<List<ForumComment>> callback) {
        // Comments are turned into models without filtering. Null rows are passed to
        // ForumComment.fromJson as they are.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("page", String.valueOf(page));
        params.put("pagesize", String.valueOf(pagesize));
        params.put("thread_id", String.valueOf(threadId));
        post("getcomments", params, new JsonCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                JSONArray comments = dataArray(response);
                List<ForumComment> result = new ArrayList<>();
                for (int i = 0; i < comments.length(); i++) {
                    result.add(ForumComment.fromJson(comments.optJSONObject(i)));
                }
                callback.onSuccess(result);
            }

            @Override
            public void onError(String msg) {
                callback.onError(msg);
            }
        });
    }

    /**
     * 发布帖子
     */
    public void addPost(String title, String content, String images, int circleId, String videoUrl, String videoCover, String attachmentUrl, String attachmentName, long attachmentSize, String postPrice, String attachmentPrice, int commentVisible, int rewardEnabled,
                        ResultCallback<String> callback) {
        // Title and content are sent as given, while images and the media and price fields have
        // nulls replaced with empty strings. circle_id is what ties the new post to a circle;
        // editPost sends the post id instead and no circle.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("title", title);
        params.put("content", content);
        params.put("circle_id", String.valueOf(circleId));
        // The images string is forwarded as the caller formatted it, with no splitting or
        // validation.
        params.put("images", images == null ? "" : images);
        putPostContentParams(params, videoUrl, videoCover, attachmentUrl, attachmentName, attachmentSize, postPrice, attachmentPrice, commentVisible, rewardEnabled);
        post("addpost", params, new JsonCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                callback.onSuccess(response.optString("msg", "发布成功"));
            }

            @Override
            public void onError(String msg) {
                callback.onError(msg);
            }
        });
    }

    public void editPost(int id, String title, String content, String images, String videoUrl, String videoCover, String attachmentUrl, String attachmentName, long attachmentSize, String postPrice, String attachmentPrice, int commentVisible, int rewardEnabled,
                         ResultCallback<String> callback) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("id", String.valueOf(id));
        params.put("title", title);
        params.put("content", content);
        params.put("images", images == null ? "" : images);
        putPostContentParams(params, videoUrl, videoCover, attachmentUrl, attachmentName, attachmentSize, postPrice, attachmentPrice, commentVisible, rewardEnabled);
        post("editpost", params, new JsonCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                callback.onSuccess(response.optString("msg", "修改成功"));
            }

            @Override
            public void onError(String msg) {
                callback.onError(msg);
            }
        });
    }

    /**
     * Shared by addPost and editPost, so both send the same media, price and visibility fields
     * with identical null handling.
     */
    private void putPostContentParams(Map<String, String> params, String videoUrl, String videoCover,
                                      String attachmentUrl, String attachmentName, long attachmentSize,
                                      String postPrice, String attachmentPrice,
                                      int commentVisible, int rewardEnabled) {
        params.put("video_url", videoUrl == null ? "" : videoUrl);
        params.put("video_cover", videoCover == null ? "" : videoCover);
        params.put("attachment_url", attachmentUrl == null ? "" : attachmentUrl);
        params.put("attachment_name", attachmentName == null ? "" : attachmentName);
        // Negative sizes are sent as 0.
        params.put("attachment_size", String.valueOf(Math.max(0, attachmentSize)));
        params.put("post_price", postPrice == null ? "" : postPrice);
        params.put("attachment_price", attachmentPrice == null ? "" : attachmentPrice);
        // paid_type follows only the post price: a non-empty postPrice gives "1". Example:
        // postPrice "" with attachmentPrice "5" still sends paid_type 0.
        params.put("paid_type", TextUtils.isEmpty(postPrice) ? "0" : "1");
        // The currency is fixed for posts too, independent of the prices passed in.
        params.put("money_type", PAYMENT_MONEY_TYPE_COIN);
        params.put("comment_visible", String.valueOf(commentVisible));
        params.put("reward_enabled", String.valueOf(rewardEnabled));
    }

    /**
     * Unlocks the post body and returns the server's msg or the default success text. The updated
     * content must be fetched separately, for example with getPostDetail.
     */
    public void unlockPost(int threadId, ResultCallback<String> callback) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("thread_id", String.valueOf(threadId));
        params.put("money_type", PAYMENT_MONEY_TYPE_COIN);
        post("unlockpost", params, new JsonCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                callback.onSuccess(response.optString("msg", "解锁成功"));
            }

            @Override
            public void onError(String msg) {
                callback.onError(msg);
            }
        });
    }

    public void unlockAttachment(int threadId, ResultCallback<String> callback) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("thread_id", String.valueOf(threadId));
        params.put("money_type", PAYMENT_MONEY_TYPE_COIN);
        post("unlockattachment", params, new JsonCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                callback.onSuccess(response.optString("msg", "解锁成功"));
            }

            @Override
            public void onError(String msg) {
                callback.onError(msg);
            }
        });
    }

    /**
     * The amount is sent unchanged, with no clamping; range checks are left to the server.
     */
    public void rewardPost(int threadId, int amount, ResultCallback<String> callback) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("thread_id", String.valueOf(threadId));
        params.put("amount", String.valueOf(amount));
        params.put("money_type", PAYMENT_MONEY_TYPE_COIN);
        post("reward", params, new JsonCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                callback.onSuccess(response.optString("msg", "打赏成功"));
            }

            @Override
            public void onError(String msg) {
                callback.onError(msg);
            }
        });
    }

    /**
     * The card number is trimmed and a null becomes empty. The reply goes through
     * parseRechargeResult.
     */
    public void rechargeCard(String cardNo, ResultCallback<RechargeResult> callback) {
        Map<String, String> params = new LinkedHashMap<>();
        // Trimming stops copied whitespace from being sent as part of the card number.
        params.put("card_no", cardNo == null ? "" : cardNo.trim());
        post("rechargecard", params, new JsonCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                callback.onSuccess(parseRechargeResult(response));
            }

            @Override
            public void onError(String msg) {
                callback.onError(msg);
            }
        });
    }

    /**
     * A null type becomes an empty string, which still sends the type field.
     */
    public void getDecorationList(String type, ResultCallback<DecorationData> callback) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("type", type == null ? "" : type);
        post("decorationlist", params, new JsonCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                callback.onSuccess(parseDecorationData(response));
            }

            @Override
            public void onError(String msg) {
                callback.onError(msg);
            }
        });
    }

    /**
     * buyDecoration and equipDecoration send only decoration_id, while unequipDecoration sends
     * only type, because decorationAction leaves out a zero id and an empty type.
     */
    public void buyDecoration(int decorationId, ResultCallback<DecorationActionResult> callback) {
        decorationAction("buydecoration", decorationId, "", callback);
    }

    public void equipDecoration(int decorationId, ResultCallback<DecorationActionResult> callback) {
        decorationAction("equipdecoration", decorationId, "", callback);
    }

    public void unequipDecoration(String type, ResultCallback<DecorationActionResult> callback) {
        decorationAction("unequipdecoration", 0, type, callback);
    }

    /**
     * All three decoration actions parse the reply the same way, giving the new coin balance and
     * the affected item.
     */
    private void decorationAction(String method, int decorationId, String type, ResultCallback<DecorationActionResult> callback) {
        Map<String, String> params = new LinkedHashMap<>();
        // A non-positive id is not sent, which is how unequipDecoration, passing 0, avoids sending
        // decoration_id.
        if (decorationId > 0) {
            params.put("decoration_id", String.valueOf(decorationId));
        }
        if (!TextUtils.isEmpty(type)) {
            params.put("type", type);
        }
        post(method, params, new JsonCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                callback.onSuccess(parseDecorationAction(response));
            }

            @Override
            public void onError(String msg) {
                callback.onError(msg);
            }
        });
    }

    /**
     * 获取打赏列表
     */
    public void getRewardList(int threadId, int page, int pageSize, ResultCallback<List<RewardItem>> callback) {
        // Rows are mapped with RewardItem.fromJson without filtering, so a null row yields an item
        // with default fields.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("thread_id", String.valueOf(threadId));
        params.put("page", String.valueOf(page));
        params.put("pagesize", String.valueOf(pageSize));
        post("rewardlist", params, new JsonCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                JSONArray rows = dataArray(response);
                List<RewardItem> result = new ArrayList<>();
                for (int i = 0; i < rows.length(); i++) {
                    result.add(RewardItem.fromJson(rows.optJSONObject(i)));
                }
                callback.onSuccess(result);
            }

            @Override
            public void onError(String msg) {
                callback.onError(msg);
            }
        });
    }

    /**
     * String-only wrapper over followUserWithResult that keeps the server's msg and discards the
     * counts.
     */
    public void followUser(int userId, ResultCallback<String> callback) {
        followUserWithResult(userId, new ResultCallback<FollowResult>() {
            @Override
            public void onSuccess(FollowResult data) {
                callback.onSuccess(data == null ? "操作成功" : data.msg);
            }

            @Override
            public void onError(String msg) {
                callback.onError(msg);
            }
        });
    }

    /**
     * 关注用户
     */
    public void followUserWithResult(int userId, ResultCallback<FollowResult> callback) {
        Map<String, String> params = new LinkedHashMap<>();
        // The form field name is sent exactly as written here. Changing it alters what the server
        // receives.
        params.put("fillowed_user_id", String.valueOf(userId));
        post("follow", params, new JsonCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                callback.onSuccess(parseFollowResult(response));
            }

            @Override
            public void onError(String msg) {
                callback.onError(msg);
            }
        });
    }

    /**
     * Unset numbers stay at -1 so callers can tell a missing field from a real 0. is_followed
     * falls back to followed and then to -1.
     */
    private FollowResult parseFollowResult(JSONObject response) {
        FollowResult result = new FollowResult();
        if (response == null) {
            result.msg = "操作成功";
            return result;
        }
        result.msg = response.optString("msg", "操作成功");
        JSONObject data = response.optJSONObject("data");
        if (data != null) {
            // The nested default means is_followed wins whenever present. followed is read only
            // when is_followed is absent.
            result.isFollowed = data.optInt("is_followed", data.optInt("followed", -1));
            result.followedUserId = data.optInt("followed_user_id", -1);
            result.fansCount = data.optInt("fans_count", -1);
            result.followCount = data.optInt("follow_count", -1);
        }
        return result;
    }

    /**
     * A null reply gives the default success text with amount 0 and balance -1. Otherwise firstInt
     * returns 0 for missing keys, so balance becomes 0 rather than -1.
     */
    private RechargeResult parseRechargeResult(JSONObject response) {
        RechargeResult result = new RechargeResult();
        if (response == null) {
            result.msg = "充值成功";
            return result;
        }
        result.msg = response.optString("msg", "充值成功");
        JSONObject data = response.optJSONObject("data");
        if (data == null) {
            data = response;
        }
        // coins and score appear in both key lists. Example: {"coins":50} with no other keys fills
        // amount and balance with 50.
        result.amount = firstInt(data, "amount", "coin", "coins", "score");
        result.balance = firstInt(data, "balance", "coin_balance", "coins", "score");
        return result;
    }

    /**
     * Reads the balance and item list from data or, when data is absent or not an object, from the
     * reply root.
     */
    private DecorationData parseDecorationData(JSONObject response) {
        DecorationData data = new DecorationData();
        JSONObject root = response == null ? null : response.optJSONObject("data");
        if (root == null) {
            root = response;
        }
        // A missing balance becomes 0 through firstInt, replacing the -1 default, because root is
        // non-null for any reply.
        data.coinBalance = firstInt(root, "coin_balance", "coins", "score", "balance");
        JSONArray rows = firstArray(root, "list", "data", "items", "rows");
        for (int i = 0; i < rows.length(); i++) {
            ForumDecoration item = ForumDecoration.fromJson(rows.optJSONObject(i));
            // Rows with no positive id and no name are skipped.
            if (item.id > 0 || !TextUtils.isEmpty(item.name)) {
                data.list.add(item);
            }
        }
        return data;
    }

    /**
     * The msg comes from the top level while the balance and item come from data, or from the top
     * level when there is no data object.
     */
    private DecorationActionResult parseDecorationAction(JSONObject response) {
        DecorationActionResult result = new DecorationActionResult();
        if (response == null) {
            result.msg = "操作成功";
            return result;
        }
        result.msg = response.optString("msg", "操作成功");
        JSONObject data = response.optJSONObject("data");
        if (data == null) {
            data = response;
        }
        result.coinBalance = firstInt(data, "coin_balance", "coins", "score", "balance");
        // The item may be under item or decoration, possibly as a JSON string. When neither
        // exists, fromJson receives null.
        result.item = ForumDecoration.fromJson(firstObject(data, "item", "decoration"));
        return result;
    }

    /**
     * Unlike the other calls this uses the general user API path, not the forum prefix, but it
     * shares postApi's error and logout handling.
     */
    public void getUserProfile(int userId, String username, ResultCallback<ForumUserProfile> callback) {
        Map<String, String> params = new LinkedHashMap<>();
        // Both fields are always sent. A non-positive id becomes an empty user_id, so the lookup
        // can rely on username.
        params.put("user_id", userId > 0 ? String.valueOf(userId) : "");
        params.put("username", username == null ? "" : username);
        postApi("/api/user/getProfileDetail", params, new JsonCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                callback.onSuccess(ForumUserProfile.fromJson(response.optJSONObject("data")));
            }

            @Override
            public void onError(String msg) {
                callback.onError(msg);
            }
        });
    }

    /**
     * Posts for any user id, parsed and filtered like other post lists. No caching and no error
     * fallback.
     */
    public void getUserPosts(int userId, int page, ResultCallback<List<ForumPost>> callback) {
        Map<String, String> params = pageParams(page);
        params.put("user_id", String.valueOf(userId));
        post("userposts", params, new JsonCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                callback.onSuccess(parsePostList(response));
            }

            @Override
            public void onError(String msg) {
                callback.onError(msg);
            }
        });
    }

    /**
     * The three personal lists differ only in endpoint path and go through getPostList with
     * default paging.
     */
    public void getMyPosts(int page, ResultCallback<List<ForumPost>> callback) {
        getPostList("myposts", page, callback);
    }

    public void getMyFavorites(int page, ResultCallback<List<ForumPost>> callback) {
        getPostList("myfavorites", page, callback);
    }

    public void getBrowseHistory(int page, ResultCallback<List<ForumPost>> callback) {
        getPostList("history", page, callback);
    }

    /**
     * 获取我的关注用户列表
     */
    public void getMyFollowings(int page, ResultCallback<List<ForumUser>> callback) {
        // Followings and followers share parseUserArray, which unwraps rows that hold the user
        // under a nested key.
        Map<String, String> params = pageParams(page);
        post("myfollowings", params, new JsonCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                callback.onSuccess(parseUserArray(dataArray(response)));
            }

            @Override
            public void onError(String msg) {
                callback.onError(msg);
            }
        });
    }

    public void getMyFollowers(int page, ResultCallback<List<ForumUser>> callback) {
        Map<String, String> params = pageParams(page);
        post("myfollowers", params, new JsonCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                callback.onSuccess(parseUserArray(dataArray(response)));
            }

            @Override
            public void onError(String msg) {
                callback.onError(msg);
            }
        });
    }

    /**
     * Plain paged post list with no cache. Errors go straight to the caller.
     */
    private void getPostList(String path, int page, ResultCallback<List<ForumPost>> callback) {
        Map<String, String> params = pageParams(page);
        post(path, params, new JsonCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                callback.onSuccess(parsePostList(response));
            }

            @Override
            public void onError(String msg) {
                callback.onError(msg);
            }
        });
    }

    /**
     * 加入圈子
     */
    public void joinCircle(int circleId, ResultCallback<String> callback) {
        // Join and leave share circleAction and differ only by path. Neither updates circleCache,
        // so a cached detail keeps its old membership data until the next getCircleDetail success.
        circleAction("join", circleId, callback);
    }

    /**
     * 退出圈子
     */
    public void leaveCircle(int circleId, ResultCallback<String> callback) {
        circleAction("leave", circleId, callback);
    }

    /**
     * 点赞帖子
     */
    public void likePost(int threadId, ResultCallback<ToggleResult> callback) {
        // Toggle semantics come from the server: checked holds the new like state and count the
        // new total, with -1 when data or a key is missing.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("thread_id", String.valueOf(threadId));
        post("like", params, new JsonCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                ToggleResult result = new ToggleResult();
                result.msg = response.optString("msg", "操作成功");
                JSONObject data = response.optJSONObject("data");
                if (data != null) {
                    // Keys "like" and "like_count" are read here, while favoritePost reads
                    // "favorite" and "favorite_count".
                    result.checked = data.optInt("like", -1);
                    result.count = data.optInt("like_count", -1);
                }
                callback.onSuccess(result);
            }

            @Override
            public void onError(String msg) {
                callback.onError(msg);
            }
        });
    }

    /**
     * 收藏帖子
     */
    public void favoritePost(int threadId, ResultCallback<ToggleResult> callback) {
        // Same ToggleResult shape as likePost, filled from the favorite keys.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("thread_id", String.valueOf(threadId));
        post("favorite", params, new JsonCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                ToggleResult result = new ToggleResult();
                result.msg = response.optString("msg", "操作成功");
                JSONObject data = response.optJSONObject("data");
                if (data != null) {
                    result.checked = data.optInt("favorite", -1);
                    result.count = data.optInt("favorite_count", -1);
                }
                callback.onSuccess(result);
            }

            @Override
            public void onError(String msg) {
                callback.onError(msg);
            }
        });
    }

    /**
     * 添加一级评论
     */
    public void addComment(int threadId, String content, ResultCallback<String> callback) {
        // Top-level comment: passing 0 for pid and reply user leaves both fields out of the form.
        addComment(threadId, content, 0, 0, callback);
    }

    /**
     * 回复评论
     */
    public void addComment(int threadId, String content, int pid, int replyUserId, ResultCallback<String> callback) {
        // images is always sent empty, because this client offers no way to attach pictures to
        // comments.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("thread_id", String.valueOf(threadId));
        params.put("content", content);
        params.put("images", "");
        // Only positive ids are sent. A reply to a comment carries pid, and optionally the user
        // being answered.
        if (pid > 0) {
            params.put("pid", String.valueOf(pid));
        }
        if (replyUserId > 0) {
            params.put("reply_user_id", String.valueOf(replyUserId));
        }
        post("addcomment", params, new JsonCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                callback.onSuccess(response.optString("msg", "评论成功"));
            }

            @Override
            public void onError(String msg) {
                callback.onError(msg);
            }
        });
    }

    /**
     * 获取子评论列表
     */
    public void getSubComments(int pid, int page, int pagesize, ResultCallback<List<ForumComment>> callback) {
        // Paged replies under one parent comment, mapped without filtering like getComments.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("pid", String.valueOf(pid));
        params.put("page", String.valueOf(page));
        params.put("pagesize", String.valueOf(pagesize));
        post("getsubcomments", params, new JsonCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                JSONArray rows = dataArray(response);
                List<ForumComment> result = new ArrayList<>();
                for (int i = 0; i < rows.length(); i++) {
                    result.add(ForumComment.fromJson(rows.optJSONObject(i)));
                }
                callback.onSuccess(result);
            }

            @Override
            public void onError(String msg) {
                callback.onError(msg);
            }
        });
    }

    /**
     * 点赞评论
     */
    public void likeComment(int commentId, ResultCallback<String> callback) {
        // Returns only the message. Unlike likePost, no new state or count is parsed.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("comment_id", String.valueOf(commentId));
        post("likecomment", params, new JsonCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                callback.onSuccess(response.optString("msg", "操作成功"));
            }

            @Override
            public void onError(String msg) {
                callback.onError(msg);
            }
        });
    }

    /**
     * 删除评论
     */
    public void deleteComment(int commentId, ResultCallback<String> callback) {
        // Author deletion of one comment by id. Moderators use the same id field through other
        // endpoints.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("id", String.valueOf(commentId));
        post("deletecomment", params, new JsonCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                callback.onSuccess(response.optString("msg", "删除成功"));
            }

            @Override
            public void onError(String msg) {
                callback.onError(msg);
            }
        });
    }

    /**
     * 删除帖子
     */
    public void deletePost(int postId, ResultCallback<String> callback) {
        // Author deletion of a post. adminDeletePost is the moderator variant on a different
        // endpoint.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("id", String.valueOf(postId));
        post("deletepost", params, new JsonCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                callback.onSuccess(response.optString("msg", "删除成功"));
            }

            @Override
            public void onError(String msg) {
                callback.onError(msg);
            }
        });
    }

    /**
     * The report target type is fixed to a thread, and a null reason is sent as empty.
     */
    public void reportPost(int postId, String reason, ResultCallback<String> callback) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("type", "thread");
        params.put("target_id", String.valueOf(postId));
        params.put("reason", reason == null ? "" : reason);
        post("report", params, simpleStringCallback(callback, "举报成功"));
    }

    /**
     * field and value are passed through unchanged. Which attribute names the server accepts is
     * not checked here.
     */
    public void setPostAttr(int postId, String field, int value, ResultCallback<String> callback) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("id", String.valueOf(postId));
        params.put("field", field);
        params.put("value", String.valueOf(value));
        post("setpostattr", params, new JsonCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                callback.onSuccess(response.optString("msg", "设置成功"));
            }

            @Override
            public void onError(String msg) {
                callback.onError(msg);
            }
        });
    }

    /**
     * 编辑圈子
     */
    public void editCircle(int circleId, String name, String description, String intro,
                           String notice, String rules, String icon, String image,
                           ResultCallback<String> callback) {
        // Every text field is sent, with nulls as empty strings. The request therefore carries all
        // fields even when only one changed.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("id", String.valueOf(circleId));
        params.put("name", name == null ? "" : name);
        params.put("description", description == null ? "" : description);
        params.put("intro", intro == null ? "" : intro);
        params.put("notice", notice == null ? "" : notice);
        params.put("rules", rules == null ? "" : rules);
        params.put("icon", icon == null ? "" : icon);
        params.put("image", image == null ? "" : image);
        post("editcircle", params, new JsonCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                callback.onSuccess(response.optString("msg", "保存成功"));
            }

            @Override
            public void onError(String msg) {
                callback.onError(msg);
            }
        });
    }

    /**
     * 获取圈子成员
     */
    public void getCircleMembers(int circleId, int page, ResultCallback<List<ForumUser>> callback) {
        getCircleMembers(circleId, page, "", callback);
    }

    /**
     * Without a keyword this is a normal PAGE_SIZE page of members for the circle id.
     */
    public void getCircleMembers(int circleId, int page, String keyword, ResultCallback<List<ForumUser>> callback) {
        Map<String, String> params = pageParams(page);
        params.put("id", String.valueOf(circleId));
        // Putting pagesize again replaces the value from pageParams and keeps its original
        // position in the form.
        if (!TextUtils.isEmpty(keyword)) {
            String trimmed = keyword.trim();
            // 搜索时取较大的成员页，关键字以多个参数名同时传递
            params.put("pagesize", "100");
            params.put("keyword", trimmed);
            params.put("search", trimmed);
            params.put("q", trimmed);
        }
        post("circlemembers", params, new JsonCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                callback.onSuccess(parseUserArray(dataArray(response)));
            }

            @Override
            public void onError(String msg) {
                callback.onError(msg);
            }
        });
    }

    /**
     * Shortcut that grants all six permissions when making someone an admin and clears them when
     * removing.
     */
    public void setCircleAdmin(int circleId, int userId, boolean isAdmin, ResultCallback<String> callback) {
        // Example: isAdmin true gives 1 for every can_* field, and false gives 0.
        int all = isAdmin ? 1 : 0;
        setCircleAdmin(circleId, userId, isAdmin, all, all, all, all, all, all, callback);
    }

    public void setCircleAdmin(int circleId, int userId, boolean isAdmin, int canAudit, int canDelete,
                               int canEdit, int canTop, int canHot, int canElite,
                               ResultCallback<String> callback) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("circle_id", String.valueOf(circleId));
        params.put("user_id", String.valueOf(userId));
        params.put("action", isAdmin ? "set" : "remove");
        // When removing, every permission is forced to "0" whatever values were passed.
        params.put("can_audit", isAdmin ? String.valueOf(canAudit) : "0");
        params.put("can_delete", isAdmin ? String.valueOf(canDelete) : "0");
        params.put("can_edit", isAdmin ? String.valueOf(canEdit) : "0");
        params.put("can_top", isAdmin ? String.valueOf(canTop) : "0");
        params.put("can_hot", isAdmin ? String.valueOf(canHot) : "0");
        params.put("can_elite", isAdmin ? String.valueOf(canElite) : "0");
        post("setadmin", params, simpleStringCallback(callback, "操作成功"));
    }

    /**
     * Ownership transfer sends only the circle and target user ids and returns the server msg or
     * the fallback text.
     */
    public void transferCircleOwner(int circleId, int userId, ResultCallback<String> callback) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("circle_id", String.valueOf(circleId));
        params.put("user_id", String.valueOf(userId));
        post("transferowner", params, simpleStringCallback(callback, "转让成功"));
    }

    /**
     * A positive circle id restricts the queue to that circle. Otherwise no circle filter is sent.
     */
    public void getAuditPosts(int circleId, int page, ResultCallback<List<ForumPost>> callback) {
        Map<String, String> params = pageParams(page);
        if (circleId > 0) {
            params.put("circle_id", String.valueOf(circleId));
        }
        post("auditlist", params, new JsonCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                callback.onSuccess(parsePostList(response));
            }

            @Override
            public void onError(String msg) {
                callback.onError(msg);
            }
        });
    }

    /**
     * The action and reason strings are forwarded as given, with nulls as empty strings.
     */
    public void auditPost(int postId, String action, String reason, ResultCallback<String> callback) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("id", String.valueOf(postId));
        params.put("action", action == null ? "" : action);
        params.put("reason", reason == null ? "" : reason);
        post("auditpost", params, simpleStringCallback(callback, "审核成功"));
    }

    public void adminDeletePost(int postId, ResultCallback<String> callback) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("id", String.valueOf(postId));
        // The same id is sent under both id and postId.
        params.put("postId", String.valueOf(postId));
        post("admindeletepost", params, simpleStringCallback(callback, "删除成功"));
    }

    /**
     * Turns a server-relative path into a full URL on the configured server root. Null or empty
     * input is returned unchanged, and the rest is trimmed first.
     */
    public String absoluteUrl(String path) {
        if (TextUtils.isEmpty(path)) {
            return path;
        }
        String trimmed = path.trim();
        // Absolute web URLs, content, file, blob and data URIs and on-device paths are returned
        // trimmed but otherwise untouched.
        if (trimmed.startsWith("http://") || trimmed.startsWith("https://")
                || trimmed.startsWith("content:") || trimmed.startsWith("file:")
                || trimmed.startsWith("blob:") || trimmed.startsWith("data:")
                || isAndroidLocalPath(trimmed)) {
            return trimmed;
        }
        // With no configured root there is nothing to join, so the trimmed relative path is
        // returned.
        String root = serverRoot();
        if (TextUtils.isEmpty(root)) {
            return trimmed;
        }
        // A scheme-relative path borrows the root's scheme. Example: a path starting with "//"
        // under an https root gets "https:" prepended, and under any other root gets "http:".
        if (trimmed.startsWith("//")) {
            return root.startsWith("https://") ? "https:" + trimmed : "http:" + trimmed;
        }
        // A leading slash is joined directly, so "/upload/a.png" becomes root followed by
        // "/upload/a.png".
        if (trimmed.startsWith("/")) {
            return root + trimmed;
        }
        // A bare relative path gets a separating slash, so "upload/a.png" also becomes root
        // followed by "/upload/a.png".
        return root + "/" + trimmed;
    }

    /**
     * Default paging with PAGE_SIZE. Callers may add more fields or overwrite pagesize afterwards.
     */
    private Map<String, String> pageParams(int page) {
        return pageParams(page, PAGE_SIZE);
    }

    /**
     * Uses a LinkedHashMap so page and pagesize come first in the form body, in insertion order.
     */
    private Map<String, String> pageParams(int page, int pagesize) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("page", String.valueOf(page));
        params.put("pagesize", String.valueOf(pagesize));
        return params;
    }

    /**
     * Reads rows from the reply's data array or from a list inside a data object, through
     * dataArray.
     */
    private List<ForumPost> parsePostList(JSONObject response) {
        return parsePostArray(dataArray(response));
    }

    /**
     * Null rows are skipped. A post is kept if it has a positive id, a title or content, which
     * drops rows that parsed to nothing.
     */
    private List<ForumPost> parsePostArray(JSONArray rows) {
        List<ForumPost> result = new ArrayList<>();
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.optJSONObject(i);
            if (row == null) {
                continue;
            }
            ForumPost post = parsePostItem(row);
            if (post.id > 0 || !TextUtils.isEmpty(post.title) || !TextUtils.isEmpty(post.content)) {
                result.add(post);
            }
        }
        return result;
    }

    /**
     * Some rows wrap the real post under a key such as post or target. The wrapper is replaced
     * only when the outer row produced neither title nor content.
     */
    private ForumPost parsePostItem(JSONObject row) {
        ForumPost post = ForumPost.fromJson(row);
        JSONObject nested = firstObject(row, "post", "thread", "forum_post", "forum_thread", "target", "item", "detail");
        // Keeping the outer post whenever it has any text means a row with both outer fields and a
        // nested object uses the outer values.
        if (nested != null && TextUtils.isEmpty(post.title) && TextUtils.isEmpty(post.content)) {
            return ForumPost.fromJson(nested);
        }
        return post;
    }

    /**
     * Keeps circles with a positive id or a non-empty name and skips null rows.
     */
    private List<ForumCircle> parseCircleArray(JSONArray rows) {
        List<ForumCircle> result = new ArrayList<>();
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.optJSONObject(i);
            if (row == null) {
                continue;
            }
            ForumCircle circle = ForumCircle.fromJson(row);
            if (circle.id > 0 || !TextUtils.isEmpty(circle.name)) {
                result.add(circle);
            }
        }
        return result;
    }

    private List<ForumUser> parseUserArray(JSONArray rows) {
        List<ForumUser> result = new ArrayList<>();
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.optJSONObject(i);
            if (row == null) {
                continue;
            }
            ForumUser user = ForumUser.fromJson(row);
            // Follow lists often wrap the user object. It is unwrapped only when the outer row
            // yields no nickname, username, uid or avatar.
            JSONObject nested = firstObject(row, "user", "followed_user", "follow_user", "target_user", "target", "item");
            if (nested != null && TextUtils.isEmpty(user.nickname) && TextUtils.isEmpty(user.username) && TextUtils.isEmpty(user.uid) && TextUtils.isEmpty(user.avatar)) {
                user = ForumUser.fromJson(nested);
            }
            // A user is kept if it has a positive id, a nickname or a username. uid or avatar
            // alone is not enough.
            if (user.id > 0 || !TextUtils.isEmpty(user.nickname) || !TextUtils.isEmpty(user.username)) {
                result.add(user);
            }
        }
        return result;
    }

    /**
     * Keeps notices with a positive id, content or summary.
     */
    private List<ForumNotice> parseNoticeArray(JSONArray rows) {
        List<ForumNotice> result = new ArrayList<>();
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.optJSONObject(i);
            if (row == null) {
                continue;
            }
            ForumNotice notice = ForumNotice.fromJson(row);
            if (notice.id > 0 || !TextUtils.isEmpty(notice.content) || !TextUtils.isEmpty(notice.summary)) {
                result.add(notice);
            }
        }
        return result;
    }

    /**
     * Each section tries several keys. For hot posts, a generic posts array is also accepted as
     * hot.
     */
    private DiscoverData parseDiscover(JSONObject response) {
        DiscoverData data = new DiscoverData();
        JSONObject root = response.optJSONObject("data");
        if (root == null) {
            root = response;
        }
        // Circles come from the first matching array key, searched one level into wrapper objects.
        data.circles = parseCircleArray(firstArray(root, "circles", "recommend_circles", "circle_list"));
        data.hotPosts = parsePostSections(root, "hot_posts", "hot", "posts");
        data.elitePosts = parsePostSections(root, "elite_posts", "elite");
        data.videoPosts = parsePostSections(root, "video_posts", "video");
        data.paidPosts = parsePostSections(root, "paid_posts", "paid");
        return data;
    }

    /**
     * Builds DiscoverData from separate requests. A failure to load circles still continues with
     * an empty circle list.
     */
    private void getDiscoverFallback(ResultCallback<DiscoverData> callback) {
        final DiscoverData data = new DiscoverData();
        getRecommendCircles(new ResultCallback<List<ForumCircle>>() {
            @Override
            public void onSuccess(List<ForumCircle> circles) {
                data.circles = circles;
                loadDiscoverFallbackPosts(data, callback);
            }

            @Override
            public void onError(String msg) {
                data.circles = new ArrayList<>();
                loadDiscoverFallbackPosts(data, callback);
            }
        });
    }

    /**
     * Runs the four tab requests one after another (hot, elite, video, paid), each started from
     * the previous one's success. Each goes through getDiscoverPosts, so a failing tab may still
     * be served from its cache.
     */
    private void loadDiscoverFallbackPosts(DiscoverData data, ResultCallback<DiscoverData> callback) {
        // Only a hot-posts failure with no cached copy fails the whole discover load. Later
        // failures fill the remaining sections with empty lists and still report success.
        getDiscoverPosts("hot", 1, new ResultCallback<List<ForumPost>>() {
            @Override
            public void onSuccess(List<ForumPost> hot) {
                data.hotPosts = hot;
                getDiscoverPosts("elite", 1, new ResultCallback<List<ForumPost>>() {
                    @Override
                    public void onSuccess(List<ForumPost> elite) {
                        data.elitePosts = elite;
                        getDiscoverPosts("video", 1, new ResultCallback<List<ForumPost>>() {
                            @Override
                            public void onSuccess(List<ForumPost> video) {
                                data.videoPosts = video;
                                getDiscoverPosts("paid", 1, new ResultCallback<List<ForumPost>>() {
                                    @Override
                                    public void onSuccess(List<ForumPost> paid) {
                                        data.paidPosts = paid;
                                        callback.onSuccess(data);
                                    }

                                    @Override
                                    public void onError(String msg) {
                                        data.paidPosts = new ArrayList<>();
                                        callback.onSuccess(data);
                                    }
                                });
                            }

                            @Override
                            public void onError(String msg) {
                                // Because the chain stops here, the paid section is never
                                // requested and is set empty along with the video section.
                                data.videoPosts = new ArrayList<>();
                                data.paidPosts = new ArrayList<>();
                                callback.onSuccess(data);
                            }
                        });
                    }

                    // An elite failure skips the video and paid requests as well.
                    @Override
                    public void onError(String msg) {
                        data.elitePosts = new ArrayList<>();
                        data.videoPosts = new ArrayList<>();
                        data.paidPosts = new ArrayList<>();
                        callback.onSuccess(data);
                    }
                });
            }

            @Override
            public void onError(String msg) {
                // circles were already set, but they are discarded because the caller receives
                // only this error.
                callback.onError(msg);
            }
        });
    }

    /**
     * Adds at most one boolean filter per tab. Tabs other than the four known ones add none.
     */
    private void putDiscoverFilter(Map<String, String> params, String tab) {
        if ("elite".equals(tab)) {
            params.put("is_elite", "1");
        } else if ("hot".equals(tab)) {
            params.put("is_hot", "1");
        } else if ("video".equals(tab)) {
            params.put("has_video", "1");
        } else if ("paid".equals(tab)) {
            params.put("is_paid", "1");
        }
    }

    /**
     * Example: "elite" gives "elite", "video" or "paid" give "latest", and anything else,
     * including "hot" and null, gives "hot".
     */
    private String discoverOrder(String tab) {
        if ("elite".equals(tab)) {
            return "elite";
        }
        if ("video".equals(tab) || "paid".equals(tab)) {
            return "latest";
        }
        return "hot";
    }

    /**
     * Converts every key of a JSON object into a map entry. Values that are not numbers become 0.
     * A null object or one with no keys yields an empty map.
     */
    private Map<String, Integer> parseIntMap(JSONObject object) {
        Map<String, Integer> result = new LinkedHashMap<>();
        if (object == null) {
            return result;
        }
        JSONArray names = object.names();
        if (names == null) {
            return result;
        }
        for (int i = 0; i < names.length(); i++) {
            String key = names.optString(i);
            if (!TextUtils.isEmpty(key)) {
                // Empty key names are skipped.
                result.put(key, object.optInt(key, 0));
            }
        }
        return result;
    }

    /**
     * Returns the value of the first listed key present in the object. Presence alone decides, so
     * a present key holding 0 or text stops the search and yields 0.
     */
    private int firstInt(JSONObject object, String... names) {
        if (object == null || names == null) {
            return 0;
        }
        for (String name : names) {
            // optInt also accepts numeric strings, so "7" gives 7.
            if (!TextUtils.isEmpty(name) && object.has(name)) {
                return object.optInt(name, 0);
            }
        }
        return 0;
    }

    /**
     * Unlike firstInt, this skips missing and non-positive entries and returns the first positive
     * count. Example: {"like":0,"praise":4} with names like and praise gives 4.
     */
    private int noticeCount(Map<String, Integer> counts, String... names) {
        if (counts == null || names == null) {
            return 0;
        }
        for (String name : names) {
            Integer value = counts.get(name);
            if (value != null && value > 0) {
                return value;
            }
        }
        return 0;
    }

    /**
     * Example: (3, 9) gives 3, (0, 9) gives 9 and (0, -2) gives 0, so the result is never negative
     * unless primary is a positive number.
     */
    private int positiveOr(int primary, int fallback) {
        return primary > 0 ? primary : Math.max(0, fallback);
    }

    /**
     * Adapter for endpoints whose only useful reply is a message. It returns the reply's msg, or
     * the given fallback when msg is absent.
     */
    private JsonCallback simpleStringCallback(final ResultCallback<String> callback, final String fallback) {
        return new JsonCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                callback.onSuccess(response.optString("msg", fallback));
            }

            @Override
            public void onError(String msg) {
                callback.onError(msg);
            }
        };
    }

    /**
     * Null order becomes an empty segment. Example: ("circle", 5, null, 1) gives "circle:5::1".
     */
    private String postListCacheKey(String type, int circleId, String order, int page) {
        return type + ":" + circleId + ":" + (order == null ? "" : order) + ":" + page;
    }

    /**
     * Stores a copy so later changes to the caller's list do not alter the cached page.
     */
    private void cachePostList(String key, List<ForumPost> posts) {
        // Empty results are not cached, which keeps an earlier non-empty page available for error
        // fallback.
        if (TextUtils.isEmpty(key) || posts == null || posts.isEmpty()) {
            return;
        }
        postListCache.put(key, new ArrayList<>(posts));
    }

    /**
     * Returns null when nothing is cached and a fresh copy otherwise, so callers can change the
     * list they get without touching the cache.
     */
    private List<ForumPost> cachedPostList(String key) {
        List<ForumPost> cached = postListCache.get(key);
        return cached == null ? null : new ArrayList<>(cached);
    }

    /**
     * Shared by join and leave. The circle id goes in the id field and the path picks the action.
     */
    private void circleAction(String path, int circleId, ResultCallback<String> callback) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("id", String.valueOf(circleId));
        post(path, params, new JsonCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                callback.onSuccess(response.optString("msg", "操作成功"));
            }

            @Override
            public void onError(String msg) {
                callback.onError(msg);
            }
        });
    }

    /**
     * Banners are not filtered. Every array slot, including null ones, is passed to
     * ForumBanner.fromJson.
     */
    private List<ForumBanner> parseBannerArray(JSONArray rows) {
        List<ForumBanner> result = new ArrayList<>();
        for (int i = 0; i < rows.length(); i++) {
            result.add(ForumBanner.fromJson(rows.optJSONObject(i)));
        }
        return result;
    }

    /**
     * Reads the home reply from data or from the root, and leaves unreadNotify at 0 when there is
     * no overview object.
     */
    private HomeData parseHome(JSONObject response, String order) {
        HomeData data = new HomeData();
        JSONObject root = response.optJSONObject("data");
        if (root == null) {
            root = response;
        }
        JSONArray banners = firstArray(root, "banners", "banner", "slides", "carousel");
        // The post keys include generic ones such as list and data, so a home reply that is just a
        // wrapped list still fills posts.
        JSONArray posts = firstArray(root, "posts", "post_list", "threads", "list", "data", "rows", "items");
        JSONArray circles = firstArray(root, "circles", "recommend_circles", "circle_list");
        data.banners = parseBannerArray(banners);
        data.globalTopPosts = parsePostSections(root, "global_top_posts");
        data.posts = parsePostArray(posts);
        // Falls back to named sections only when no direct post array produced a post.
        if (data.posts.isEmpty()) {
            data.posts = parseHomePostSections(root, order);
        }
        data.circles = parseCircleArray(circles);
        JSONObject overview = root.optJSONObject("overview");
        if (overview != null) {
            data.unreadNotify = overview.optInt("unread_notify");
        }
        return data;
    }

    /**
     * For "latest" the latest_posts section is used alone when it has posts. Otherwise the named
     * sections are merged.
     */
    private List<ForumPost> parseHomePostSections(JSONObject root, String order) {
        if ("latest".equals(order)) {
            List<ForumPost> sections = parsePostSections(root, "latest_posts");
            if (!sections.isEmpty()) {
                return sections;
            }
        }
        // Order matters because parsePostSections keeps the first copy of each id. A post in both
        // top_posts and hot_posts appears once, in its top_posts position.
        return parsePostSections(root, "top_posts", "hot_posts", "latest_posts", "following_posts", "recommend_posts");
    }

    /**
     * Merges the arrays under the given keys, deduplicating by positive id across sections. Posts
     * with id 0 are always added. Unlike parsePostArray, rows are not filtered by title or
     * content.
     */
    private List<ForumPost> parsePostSections(JSONObject root, String... keys) {
        List<ForumPost> result = new ArrayList<>();
        Set<Integer> ids = new LinkedHashSet<>();
        if (root == null) {
            return result;
        }
        for (String key : keys) {
            JSONArray rows = firstArray(root, key);
            for (int i = 0; i < rows.length(); i++) {
                ForumPost post = parsePostItem(rows.optJSONObject(i));
                // ids.add returns false for a repeat, so the second occurrence of an id is
                // skipped. Short-circuiting keeps id 0 posts out of the set entirely.
                if (post.id > 0 && !ids.add(post.id)) {
                    continue;
                }
                result.add(post);
            }
        }
        return result;
    }

    /**
     * Looks for the first key holding an array, or an object that wraps a non-empty array under
     * common list keys. Returns an empty array rather than null when nothing matches.
     */
    private JSONArray firstArray(JSONObject root, String... keys) {
        if (root == null) {
            return new JSONArray();
        }
        for (String key : keys) {
            Object value = root.opt(key);
            // A direct array is returned even when empty, which ends the search. Example:
            // {"posts":[],"list":[...]} with keys posts, list gives the empty array.
            if (value instanceof JSONArray) {
                return (JSONArray) value;
            }
            // Wrapped arrays are searched recursively with the common keys, and only a non-empty
            // result is accepted, so an empty wrapper lets the next key be tried.
            if (value instanceof JSONObject) {
                JSONArray nested = firstArray((JSONObject) value, "data", "list", "rows", "items", "records", "result", "listData");
                if (nested.length() > 0) {
                    return nested;
                }
            }
        }
        return new JSONArray();
    }

    /**
     * Returns the first key holding an object. String values that look like a JSON object are
     * parsed as well. Returns null when nothing matches.
     */
    private JSONObject firstObject(JSONObject root, String... keys) {
        if (root == null || keys == null) {
            return null;
        }
        for (String key : keys) {
            Object value = root.opt(key);
            if (value instanceof JSONObject) {
                return (JSONObject) value;
            }
            // Handles replies that embed an object as a serialized string field.
            if (value instanceof String) {
                String text = (String) value;
                if (!TextUtils.isEmpty(text)) {
                    String trimmed = text.trim();
                    // The text must start with an opening brace and end with a closing brace. A
                    // parse failure is ignored and the next key is tried.
                    if (trimmed.startsWith("{") && trimmed.endsWith("}")) {
                        try {
                            return new JSONObject(trimmed);
                        } catch (Exception ignored) {
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Assembles HomeData from one list endpoint plus optional recommended circles. banners and
     * globalTopPosts stay null here, and circles stays null when recommendCircles is false.
     */
    private void getHomeFallback(String order, int circleId, int page, boolean recommendCircles, ResultCallback<HomeData> callback) {
        // 这个方法比较特殊点 当没有home接口时 需要单独组装数据
        final HomeData data = new HomeData();
        final ResultCallback<List<ForumPost>> postCallback = new ResultCallback<List<ForumPost>>() {
            @Override
            public void onSuccess(List<ForumPost> result) {
                data.posts = result;
                // Circles are requested only after the posts succeed, so the two requests run one
                // after the other.
                if (!recommendCircles) {
                    callback.onSuccess(data);
                    return;
                }
                getRecommendCircles(new ResultCallback<List<ForumCircle>>() {
                    @Override
                    public void onSuccess(List<ForumCircle> circles) {
                        data.circles = circles;
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onError(String msg) {
                        // A circle failure still reports success with the posts and an empty
                        // circle list.
                        data.circles = new ArrayList<>();
                        callback.onSuccess(data);
                    }
                });
            }

            @Override
            public void onError(String msg) {
                callback.onError(msg);
            }
        };
        // "latest" uses the latest list, and "circle" uses that circle's posts only when a
        // positive circleId is given. Every other order, including "circle" with id 0, uses the
        // recommended list.
        if ("latest".equals(order)) {
            getLatestPosts(page, postCallback);
        } else if ("circle".equals(order) && circleId > 0) {
            getCirclePosts(circleId, page, postCallback);
        } else {
            getRecommendPosts(page, postCallback);
        }
    }

    /**
     * Accepts data as an array or as an object wrapping one. Any other shape gives an empty array,
     * so callers can loop without null checks.
     */
    private JSONArray dataArray(JSONObject response) {
        Object data = response.opt("data");
        if (data instanceof JSONArray) {
            return (JSONArray) data;
        }
        if (data instanceof JSONObject) {
            return firstArray((JSONObject) data, "data", "list", "rows", "items", "records", "result", "listData");
        }
        return new JSONArray();
    }

    /**
     * Every forum endpoint is addressed as a path segment under /api/forum/.
     */
    private void post(String path, Map<String, String> params, JsonCallback callback) {
        postApi("/api/forum/" + path, params, callback);
    }

    /**
     * The URL is the server root plus the path. The form fields keep the map's insertion order.
     * The request runs asynchronously, and every branch below reports to the callback through
     * mainHandler, so callbacks always run on the main thread.
     */
    private void postApi(String path, Map<String, String> params, JsonCallback callback) {
        String url = serverRoot() + path;
        FormBody.Builder builder = new FormBody.Builder();
        for (Map.Entry<String, String> item : params.entrySet()) {
            builder.add(item.getKey(), item.getValue());
        }
        Request request = new Request.Builder().url(url).post(builder.build()).build();
        OkHttpUtils.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Uses the exception's message when it has one, and a generic network-failure text
                // otherwise.
                String message = TextUtils.isEmpty(e.getMessage()) ? "网络连接失败，请稍后重试" : e.getMessage();
                // Posting to the main handler is what lets the callbacks touch the caches and UI
                // without their own synchronization.
                mainHandler.post(() -> callback.onError(message));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // 解析返回值
                ResponseBody body = response.body();
                String text;
                try {
                    // Reading the body can fail mid-stream, and that is treated like a connection
                    // failure.
                    text = body == null ? "" : body.string();
                } catch (IOException e) {
                    // Reuses onFailure so a broken body produces the same message and main-thread
                    // delivery as a network error.
                    onFailure(call, e);
                    return;
                }
                // Non-2xx replies are reported as errors even if their JSON body would count as
                // success.
                if (!response.isSuccessful()) {
                    String message = parseErrorMessage(text);
                    // An HTTP 401 or a known login message both trigger logout. The handler runs
                    // before onError, so the session is already cleared when the caller reacts.
                    boolean unauthorized = response.code() == 401 || isUnauthorizedMessage(message);
                    mainHandler.post(() -> {
                        if (unauthorized) {
                            handleUnauthorized();
                        }
                        callback.onError(message);
                    });
                    return;
                }
                try {
                    // extractJson lets replies with surrounding text still parse. If no object can
                    // be found the JSONObject constructor throws and the catch below reports a
                    // parse failure.
                    JSONObject json = new JSONObject(extractJson(text));
                    // An HTTP 200 can still carry a failure status in the body, and that path
                    // reports msg as an error.
                    if (isSuccess(json)) {
                        mainHandler.post(() -> callback.onSuccess(json));
                    } else {
                        String message = json.optString("msg", "请求失败");
                        // A body status of 401 is treated like an HTTP 401. Example: HTTP 200 with
                        // {"status":401,"msg":"x"} logs out and reports "x".
                        boolean unauthorized = isUnauthorizedMessage(message) || json.optInt("status") == 401;
                        mainHandler.post(() -> {
                            if (unauthorized) {
                                handleUnauthorized();
                            }
                            callback.onError(message);
                        });
                    }
                } catch (Exception e) {
                    // The exception detail is dropped. Callers only see the generic parse-failure
                    // text.
                    mainHandler.post(() -> callback.onError("论坛数据解析失败"));
                }
            }
        });
    }

    /**
     * Pulls a readable error from a failed reply's body, trying msg and then message. If neither
     * exists or the body is not JSON, a generic text meaning "service temporarily unavailable" is
     * returned.
     */
    private String parseErrorMessage(String text) {
        if (!TextUtils.isEmpty(text)) {
            try {
                JSONObject json = new JSONObject(extractJson(text));
                String message = json.optString("msg", "");
                if (TextUtils.isEmpty(message)) {
                    message = json.optString("message", "");
                }
                // The English login prompt is replaced with the Chinese one, which
                // isUnauthorizedMessage also recognises.
                if ("Please login first".equals(message)) {
                    return "请先登录";
                }
                if (!TextUtils.isEmpty(message)) {
                    return message;
                }
            } catch (Exception ignored) {
            }
        }
        return "服务暂时不可用，请稍后重试";
    }

    /**
     * If the text does not start with an opening brace, it is cut from the first opening brace to
     * the last closing brace. Example: "OK {\"status\":1}" becomes "{\"status\":1}". Text without
     * a valid brace pair is returned trimmed and unchanged.
     */
    private String extractJson(String text) {
        String result = text == null ? "" : text.trim();
        if (!result.startsWith("{")) {
            int start = result.indexOf('{');
            int end = result.lastIndexOf('}');
            // Requiring end after start leaves text such as "}{" untouched instead of cutting it
            // backwards.
            if (start >= 0 && end > start) {
                result = result.substring(start, end + 1);
            }
        }
        return result;
    }

    /**
     * Matches four exact login-failure messages. Any wording or whitespace difference means no
     * match.
     */
    private boolean isUnauthorizedMessage(String message) {
        return "Please login first".equals(message)
                || "请先登录".equals(message)
                || "认证失败".equals(message)
                || "登录已过期".equals(message);
    }

    /**
     * Logs the user out locally and returns to the home view. Because it is always called from the
     * main handler, calls are handled one at a time.
     */
    private void handleUnauthorized() {
        // The guard only blocks a nested call made while the steps below are running. Two separate
        // unauthorized replies each run the full sequence, because the flag is cleared when the
        // first one finishes.
        if (handlingUnauthorized) {
            return;
        }
        // The flag is set before any step, so a step that leads back here returns immediately.
        handlingUnauthorized = true;
        try {
            // Order: close the local database, clear the stored login info, disconnect the IM
            // connection, close all activities and then ask the endpoint manager to show the home
            // view.
            WKBaseApplication.getInstance().closeDbHelper();
            WKConfig.getInstance().clearInfo();
            WKIM.getInstance().getConnectionManager().disconnect(true);
            ActManagerUtils.getInstance().clearAllActivity();
            EndpointManager.getInstance().invoke("main_show_home_view", 0);
        } finally {
            // Reset in finally so an exception in any step does not leave later logouts blocked.
            handlingUnauthorized = false;
        }
    }

    /**
     * Only 200 or 1 count as success.
     */
    private boolean isSuccess(JSONObject json) {
        // status is used whenever present, and code only when it is absent. Example:
        // {"status":0,"code":200} fails, while {"code":1} succeeds.
        int status = json.optInt("status", json.optInt("code", 0));
        return status == 200 || status == 1;
    }

    /**
     * Read on every call, so a changed server root applies to the next request without rebuilding
     * the client.
     */
    private String serverRoot() {
        return WKApiConfig.getServerRoot();
    }

    /**
     * Prefixes treated as files on the device, so absoluteUrl never joins them to the server root.
     */
    private boolean isAndroidLocalPath(String path) {
        return path.startsWith("/storage/emulated/")
                || path.startsWith("/sdcard/")
                || path.startsWith("/data/")
                || path.startsWith("/mnt/");
    }

    /**
     * Caller-facing callback. For requests made through this client, exactly one method runs per
     * request, on the main thread.
     */
    public interface ResultCallback<T> {
        void onSuccess(T data);

        void onError(String msg);
    }

    /**
     * Internal callback that receives the parsed JSON object only after isSuccess passes. All
     * other outcomes arrive as a message.
     */
    private interface JsonCallback {
        void onSuccess(JSONObject response);

        void onError(String msg);
    }

    /**
     * Result of getHome. In the fallback path banners and globalTopPosts are null and circles may
     * be null, so readers must check each list.
     */
    public static class HomeData {
        public List<ForumBanner> banners;
        public List<ForumPost> globalTopPosts;
        /**
         * Filled from the direct post array or, when that is empty, from the merged named
         * sections.
         */
        public List<ForumPost> posts;
        /**
         * Either the circles from the home reply, the recommended circles, an empty list after a
         * circle failure, or null when the fallback was not asked for circles.
         */
        public List<ForumCircle> circles;
        public int unreadNotify;
    }

    /**
     * Result of getDiscover. Through the fallback, sections that were never loaded are empty lists
     * rather than null.
     */
    public static class DiscoverData {
        public List<ForumCircle> circles;
        public List<ForumPost> hotPosts;
        public List<ForumPost> elitePosts;
        public List<ForumPost> videoPosts;
        public List<ForumPost> paidPosts;
    }

    /**
     * Result of getNotifies. categoryCounts is never null, though it may be empty.
     */
    public static class NoticeData {
        public List<ForumNotice> list;
        public int unread;
        public Map<String, Integer> categoryCounts;
    }

    /**
     * Result of getNotifySummary. Counts come from direct keys with category_counts filling zeros,
     * so they are never negative except for direct values the server sends as negative.
     */
    public static class NoticeSummary {
        public int unreadTotal;
        public int likeCount;
        public int commentCount;
        public int replyCount;
        public int favoriteCount;
        public int fansCount;
        public int systemCount;
        public int auditCount;
        public List<ForumNotice> latestItems;
    }

    /**
     * -1 in checked or count means the reply had no data object or lacked that key.
     */
    public static class ToggleResult {
        public String msg;
        public int checked = -1;
        public int count = -1;
    }

    /**
     * Every numeric field keeps -1 unless the reply's data object contains the matching key.
     */
    public static class FollowResult {
        public String msg;
        public int isFollowed = -1;
        public int followedUserId = -1;
        public int fansCount = -1;
        public int followCount = -1;
    }

    /**
     * amount defaults to 0 and balance to -1. After parseRechargeResult, balance stays -1 only for
     * a null reply.
     */
    public static class RechargeResult {
        public String msg;
        public int amount;
        /**
         * Compared against -1 by callers that need to know whether the server returned a balance
         * at all.
         */
        public int balance = -1;
    }

    /**
     * list starts empty and is never null. coinBalance is overwritten by parseDecorationData with
     * 0 when no balance key exists.
     */
    public static class DecorationData {
        public List<ForumDecoration> list = new ArrayList<>();
        public int coinBalance = -1;
    }

    /**
     * item is always set by parseDecorationAction from whatever object was found, possibly from a
     * null input.
     */
    public static class DecorationActionResult {
        public String msg;
        public int coinBalance = -1;
        public ForumDecoration item;
    }

    /**
     * One reward entry from getRewardList. Fields keep Java defaults when the row is null.
     */
    public static class RewardItem {
        public int id;
        public int amount;
        public String createTime;
        public ForumUser user;

        /**
         * Missing numbers become 0 and a missing createtime becomes an empty string, through
         * optInt and optString. The user is parsed from the nested user object.
         */
        public static RewardItem fromJson(JSONObject json) {
            RewardItem item = new RewardItem();
            if (json == null) {
                return item;
            }
            item.id = json.optInt("id");
            item.amount = json.optInt("amount");
            item.createTime = json.optString("createtime");
            item.user = ForumUser.fromJson(json.optJSONObject("user"));
            return item;
        }
    }
}
