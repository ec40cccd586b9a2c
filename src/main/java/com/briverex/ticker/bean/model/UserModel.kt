/*
 * Exposes the current user as read-only LiveData. updateUser posts any value, null included, from
 * any thread.
 */
package com.briverex.ticker.bean.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.briverex.ticker.api.result.User

class UserModel : ViewModel() {

    private val _user = MutableLiveData<User?>()
    val user: LiveData<User?>
        get() = _user

    fun updateUser(user: User?) {
        _user.postValue(user)
    }

}
