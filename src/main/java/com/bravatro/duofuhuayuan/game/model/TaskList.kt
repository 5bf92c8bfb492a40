/*
 * A model holding a list of integer task ids.
 */
package com.bravatro.duofuhuayuan.game.model

class TaskList(val taskIds: List<Int>)
