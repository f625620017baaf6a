package app.palette

import java.math.BigInteger

/** No-repeat progress: [generated] of [total] variants drawn so far. */
data class NoRepeatRange(val generated: BigInteger, val total: BigInteger)
