/*
 * Binds one adapter position to a click. The list and listener are read from the adapter when the
 * tap happens, not when the view is bound.
 */
package app.list

import android.view.View

/**
 * A tap on an available status: hands the item at the bound position to the adapter's listener.
 */
class AdapterItemClickListener(val adapter: AvailableStatusAdapter, val position: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        adapter.listener.onItemClick(v, adapter.items[position], position, adapter.items)
    }
}
