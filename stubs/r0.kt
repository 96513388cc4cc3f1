// Stand-in for the DataStore library's preferences key.
package r0

data class d_2(val name: String)
