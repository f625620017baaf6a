@file:JvmName("ResultsKt")

package app.context

// kotlin.Result for the Java facades, which cannot call its members: a Result is passed around boxed.

fun successOf(value: Any?): Any = Result.success(value)

fun failureOf(message: String): Any = Result.failure<Any?>(ResultException(message))

fun failureOf(error: Throwable): Any = Result.failure<Any?>(error)

fun isSuccess(result: Any?): Boolean = (result as Result<*>).isSuccess

fun exceptionOf(result: Any?): Throwable? = (result as Result<*>).exceptionOrNull()
