package app.ads2

/**
 * Click on a list row, given by its adapter position.
 */
interface OnItemClickListener {
    fun onItemClick(position: Int)
}
