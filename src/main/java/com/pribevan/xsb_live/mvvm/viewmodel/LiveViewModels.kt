package com.pribevan.xsb_live.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.pribevan.xsb_live.mvvm.model.bean.LiveComment
import com.pribevan.xsb_live.mvvm.model.bean.LiveRoomBean
import com.pribevan.xsb_live.mvvm.model.bean.LiveTask
import com.pribevan.xsb_live.mvvm.model.net.ApiService
import com.pribevan.xsb_live.mvvm.model.net.Network

/** The room on show: its id and its detail. */
class LivePortVM : ViewModel() {
    var currentLiveId = ""
    val liveData = MutableLiveData<LiveRoomBean?>()
}

/** The reader in the room: joined with the client's token, reading its comments and tasks. */
class LiveVM : ViewModel() {
    /**
     * Must be set before any request, since every request reads its currentLiveId.
     */
    lateinit var port: LivePortVM
    var token: String? = null
    var joined = false
    val comments = MutableLiveData<List<LiveComment>>()
    val tasks = MutableLiveData<List<LiveTask>>()

    /**
     * Comments and tasks are read only after the join succeeds.
     */
    fun joinRoom() = Network().go(ApiService.api.joinRoom(port.currentLiveId, token)) {
        joined = true
        readComments()
        readTasks()
    }

    /**
     * A null reply becomes an empty list.
     */
    fun readComments() = Network().go(ApiService.api.getComments(port.currentLiveId)) { comments.value = it.orEmpty() }

    fun readTasks() = Network().go(ApiService.api.getTasks(port.currentLiveId)) { tasks.value = it.orEmpty() }
}
