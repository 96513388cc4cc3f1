// Stand-in for the DataStore library's map of states to values.
package v5

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class i(variant: Int, flow: Flow<Any?>) : Flow<Any?> by flow.map({ if (it is n0.q0_2) throw it.b else (it as n0.d_2).b })
