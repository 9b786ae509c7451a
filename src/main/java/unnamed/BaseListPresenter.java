/*
 * Drives a paged list view: refresh resets the page counter to firstPage and calls the subclass's
 * loadData, whose results come back through handleResult or onDataReceived. Results and errors
 * both choose between the refresh path and the load-more path by comparing page with firstPage, so
 * page must hold the page being loaded when they run.
 */
package unnamed;

import com.syvetor.business.net.RequestCall;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表抽象
 *
 */
public abstract class BaseListPresenter<IView extends ListView<Data>, Data> implements Presenter {

    protected int page;
    protected int firstPage = 1;
    protected IView view;
    protected List<RequestCall> requests = new ArrayList<>();

    public BaseListPresenter(IView view) {
        this.view = view;
    }


    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void cancelRequests() {
        for (RequestCall call : requests) {
            RequestCall.cancel(call);
        }
    }

    public abstract void loadData();

    public void refresh() {
        this.page = firstPage;
        loadData();
    }

    protected void handleResult(int maxPage, List<Data> d) {
        if (d == null) {
            d = new ArrayList<>();
        }
        if (this.page == firstPage) {
            view.setData(d);
            view.finishRefresh();
        } else {
            view.appendData(d);
            view.finishLoadMore();
        }
        if(d.isEmpty()){
            view.noMoreData();
        }else {
            // With firstPage 1 and maxPage 3, a non-empty page 1 replaces the data and moves page
            // to 2, while a non-empty page 3 is appended and ends paging.
            if (this.page < maxPage) {
                this.page++;
            }else {
                view.noMoreData();
            }
        }
    }

    protected void onDataReceived(List<Data> d) {
        try {
            // Passing Integer.MAX_VALUE as maxPage means paging stops only when an empty or null
            // list arrives.
            handleResult(Integer.MAX_VALUE, d);
        } catch (Exception e) {
            e.printStackTrace();
            showError(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    protected void showError(String msg) {
        if (this.page == firstPage) {
            view.finishRefresh();
            view.showRefreshError(msg);
        } else {
            view.finishLoadMore();
            view.showLoadMoreError(msg);
        }
    }

    private void dispatchError(String msg) {
        showError(msg);
    }

    protected void postError(String msg) {
        AsyncRunner.execute(() -> dispatchError(msg));
    }
}
