package unnamed;

import java.util.List;

/**
 * The view side of a paged list.
 */
public interface ListView<Data> {
    void setData(List<Data> data);

    void appendData(List<Data> data);

    void finishRefresh();

    void finishLoadMore();

    void noMoreData();

    void showRefreshError(String msg);

    void showLoadMoreError(String msg);
}
