/*
 * Plain server models. VmResultString and VmResultInt carry code and msg themselves instead of
 * being wrapped in BaseResponse, so ResultMapper does not apply to them.
 */
package com.bravatro.duofuhuayuan.remote.model

class VmDiscipleBean(val userId: Int, val nickName: String?)

class VmApprentice(val status: Int, val list: List<VmDiscipleBean>)

class VmCooperRecord(val id: Int)

class VmProfitModel(val exchanged: Int)

class VmFixStore(val id: Int)

class VmAirport(val count: Int)

class VmBoxReword(val count: Int)

class VmDailyTask(val code: Int, val msg: String?, val taskId: String?)

class VmResultString(val code: Int, val msg: String?, val data: String?)

class VmResultInt(val code: Int, val msg: String?, val data: Int)
