/*
 * Runs a single network request per instance and exposes its progress as LiveData of Resource. The
 * constructor posts a loading state, then calls createCall on the IO dispatcher. It observes the
 * returned LiveData through a MediatorLiveData. Each emission becomes success (after
 * saveCallResult), success with null, or an error with a message and code. Subclasses provide only
 * createCall and saveCallResult.
 */
package com.torsaren.wemixwallet.data

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// ResultType: Type for the Resource data
// RequestType: Type for the API response
abstract class NetworkBoundResource<ResultType, RequestType> {
    /**
     * A mediator is used so the request's own LiveData can be attached as a source and forwarded
     * to callers.
     */
    private val result = MediatorLiveData<Resource<ResultType?>>()

    init {
        result.postValue(Resource.loading(null))
        // MediatorLiveData.addSource must run on the main thread, so the fetch is launched there.
        CoroutineScope(Dispatchers.Main).launch {
            fetchFromNetwork()
        }
    }

    fun setValue(newValue: Resource<ResultType?>) {
        if (result.value != newValue) result.postValue(newValue)
    }

    fun asLiveData(): LiveData<Resource<ResultType?>> = result

    // Fetch the data from the network
    private suspend fun fetchFromNetwork() {
        val apiResponse = withContext(CoroutineScope(Dispatchers.IO).coroutineContext) {
            this@NetworkBoundResource.createCall()
        }
        result.addSource(apiResponse) { response ->
            if (response is ApiSuccessResponse) {
                // saveCallResult is suspending, so it runs on IO and its return value becomes the
                // success data.
                CoroutineScope(Dispatchers.IO).launch {
                    val processedResponse = saveCallResult(response)
                    setValue(Resource.success(processedResponse))
                }
            } else if (response is ApiEmptyResponse) {
                setValue(Resource.success(null))
            } else if (response is ApiErrorResponse) {
                // Codes -1 and 401 get fixed messages. Any other code, such as 500, keeps the
                // server's errorMessage.
                val errorMessage =
                    when (response.errorCode) {
                        -1 -> "서버 접속에 실패했습니다.\n잠시 후 다시 시도해주세요."
                        401 -> "토큰이 만료되었습니다.\n다시 로그인해주세요."
                        else -> response.errorMessage
                    }
                setValue(
                    Resource.error(
                        errorMessage,
                        null,
                        response.errorCode
                    )
                )
            }
        }
    }

    protected abstract suspend fun saveCallResult(data: ApiSuccessResponse<RequestType>): ResultType?

    protected abstract suspend fun createCall(): LiveData<ApiResponse<RequestType>>
}
