package app.util.coroutine

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.runtime.coroutines.mapToList
import kotlinx.coroutines.flow.Flow
import com.squareup.sqldelight.runtime.coroutines.asFlow as queryFlow

/** The query's rows, again on every change of its tables. */
fun <T : Any> Query<T>.asFlow(): Flow<List<T>> = queryFlow().mapToList()
