/*
 * Adds paging flags to the loaded-value model: whether more pages remain, whether this result came
 * from loading a further page, and the current page number.
 */
package io.mix.base_library.http.baseloadmodel;

/******************
 * 请求带页面数据
 ******************/
public class LoadListPageModel<T> extends LoadDataModel<T> {

    /**
     * Starts true, so a new model reports more pages until setHasMore(false) is called.
     */
    public boolean hasMore = true;
    public boolean isLoadMore = false;
    public int nowPage;

    public LoadListPageModel() {
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public void setLoadMore(boolean loadMore) {
        isLoadMore = loadMore;
    }

    public void setNowPage(int nowPage) {
        this.nowPage = nowPage;
    }

    public LoadListPageModel(T data) {
        super(data);
    }

    /**
     * The error result keeps isLoadMore, so a failure still records whether it came from a
     * further-page load.
     */
    public LoadListPageModel(int code, String msg, boolean isLoadMore) {
        super(code, msg);
        this.isLoadMore = isLoadMore;
    }
}
