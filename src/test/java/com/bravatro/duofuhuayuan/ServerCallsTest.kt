/*
 * Calls each API service against the shared GameServer and checks the JSON that the server builds
 * from the request's parameters, including how error bodies reach callers.
 */
package com.bravatro.duofuhuayuan

import app.remote.api.FriendCooperService
import app.remote.api.ProductService
import app.remote.api.TaskService
import com.android.base.net.exception.ApiException
import com.bravatro.duofuhuayuan.remote.model.VmFixStore
import io.reactivex.disposables.CompositeDisposable
import observer.ApiObserver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class ServerCallsTest : RobolectricBase() {
    @Test
    fun friendCooperCalls() {
        // Pages start at pageIndex*pageSize, so index 2 and size 3 give ids 6, 7 and 8, and status
        // 1 is echoed back.
        val prentices = await(FriendCooperService.getMyPrenticeList(2, 3, 1))
        assertEquals(1, prentices.status)
        assertEquals(listOf(6, 7, 8), prentices.list.map { it.userId })
        // Each logged request ends with the packageName and versionName headers, which shows that
        // the client sends them.
        assertTrue(server.requests.last().endsWith("com.bravatro.duofuhuayuan 1.0.0"))
        assertEquals("m1", await(FriendCooperService.bindMaster("m1")).data)
        assertEquals(listOf(2, 3), await(FriendCooperService.getMyDiscipleList(1, 2)).map { it.userId })
        // Record ids are index*pageSize plus the position in the page, so 2*2 gives 4 and 5.
        assertEquals(listOf(4, 5), await(FriendCooperService.getCooperationRecords(2, 2)).map { it.id })
        // Counts are read first and compared by difference because the server keeps them for the
        // whole run, across tests.
        val exchanged = await(FriendCooperService.getCooperationData()).exchanged
        assertEquals(mapOf("id" to "5"), await(FriendCooperService.exchange(5)).data)
        assertEquals(exchanged + 1, await(FriendCooperService.getCooperationData()).exchanged)
    }

    @Test
    fun productCalls() {
        assertEquals(4, await(ProductService.getFixTrouble(4)).id)
        assertEquals(mapOf("id" to "7"), await(ProductService.speedUpVideo(7)))
        assertEquals(emptyMap<String, String>(), await(ProductService.speedFastProduce()))
        assertEquals(mapOf("position" to "1", "flowerId" to "2", "video" to "true"), await(ProductService.produceShop(1, 2, true)))
        val plane = await(ProductService.getPlaneReward()).count
        assertEquals(plane + 1, await(ProductService.getPlaneReward()).count)
        val box = await(ProductService.getBoxReward()).count
        assertEquals(box + 1, await(ProductService.getBoxReward()).count)
    }

    @Test
    fun taskCalls() {
        assertEquals("11", await(TaskService.finishCommonTask(11, "a")).data)
        assertEquals("12", await(TaskService.finishBusinessTask(12, null)).data)
        // The check uses containsAll, not equality, because the finished list only grows over the
        // run.
        assertTrue(await(TaskService.getTaskList()).taskIds.containsAll(listOf(11, 12)))
        assertEquals("13", await(TaskService.shareTask(13)).data)
        // Even on a POST, the taskId travels in the query string.
        assertTrue(server.requests.last().startsWith("POST /shua-dfhy/task/common/share {taskId=13}"))
        // This answer carries taskId at the top level and has no data field.
        assertEquals("d1", await(TaskService.finishDailyTask("d1")).taskId)
        assertEquals("14", await(TaskService.playAdVideoTask(14, "v")).data)
        // receive/limit/box answers with a bare number and no code or msg.
        assertEquals(15, await(TaskService.getLimitBoxReward(15)))
        assertEquals("16", await(TaskService.getDailyReward(16)).data)
        assertEquals(17, await(TaskService.receiveCommonReward(17)).data)
    }

    @Test
    fun serverErrors() {
        // A missing masterId gives code 1 with its message, yet here it still arrives as a value.
        val bound = await(FriendCooperService.bindMaster(null))
        assertEquals(1, bound.code)
        assertEquals("masterId is required", bound.msg)
        var failure: ApiException? = null
        ProductService.getFixTrouble(-1).subscribe(object : ApiObserver<VmFixStore>(CompositeDisposable()) {
            override fun onSuccess(t: VmFixStore) {}

            override fun onFailure(e: ApiException?) {
                failure = e
            }
        })
        // A negative id reaches ApiObserver's onFailure, so the main looper is idled until that
        // callback has run.
        waitFor { failure != null }
        assertEquals("id must not be negative", failure!!.message)
    }
}
