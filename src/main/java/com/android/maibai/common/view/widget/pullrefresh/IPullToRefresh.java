/*
 * Contract for a list view that takes an adapter, new data and a load-next callback.
 */
package com.android.maibai.common.view.widget.pullrefresh;

import java.util.List;

public interface IPullToRefresh {

    void setAdapter(BaseRecyclerViewAdapter adapter);

    void notifyDataChange(List datas);

    void setLoadNextListener(OnLoadNextListener loadNextListener);
}
