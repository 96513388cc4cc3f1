// Stand-in for a direct executor: runs each task on the calling thread.
package h2

import java.util.concurrent.Executor

class a_2(variant: Int) : Executor {
    override fun execute(task: Runnable) = task.run()
}
