package exam

/** A click on a list row: the row's position and its item. */
typealias OnItemClickListener<T> = (Pair<Int, T>) -> Unit
