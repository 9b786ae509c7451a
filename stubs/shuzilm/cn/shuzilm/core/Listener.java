// Stand-in for the Shuzilm device-identity SDK: the callback that receives the query id (cn.shuzilm.core).
package cn.shuzilm.core;

public interface Listener {
    void handler(String queryId);
}
