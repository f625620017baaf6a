package app.palette

/**
 * A screen to open: [type] 0 number session, 1 list, 2 dice, 3 lots, 4 coin; [id] the page id, -1
 * for the mode's own default page.
 */
data class Mode(val type: Int, val id: Long)
