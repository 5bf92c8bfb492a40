/*
 * Declares the callback for a finished read task, identified by its id.
 */
package com.bravatro.duofuhuayuan.controller.task

class BrowserReadTask {
    interface ReadListener {
        fun onReadComplete(taskId: Int)
    }
}
