/*
 * Builds a fixed tree of learner stages and grades whose leaves carry a LogTag, and finds a node
 * by its tag. addTagNode links parents to children through nextNodes and children back through
 * preNode. type shows whether a node is a path, tag or study-content node, and the setter that ran
 * last decides it.
 */
package com.youdao.wisdom.tag

data class TagNode(val name: String) {
    companion object {
        /**
         * 当前节点为一个具体的LogTag
         */
        const val TYPE_NODE_END = 1

        /**
         * 当前节点为一个具体的学习内容key
         */
        const val TYPE_NODE_END_STUDY_CONTENT = 2

        /**
         * 当前节点是标签组路线中的一个节点
         */
        const val TYPE_NODE_PATH = 0

        /**
         * Built on first access and then reused, so every lookup walks the same four top-level
         * nodes: three stages with grade children and one childless 其他 tag node.
         */
        @JvmStatic
        val roots: ArrayList<TagNode> by lazy {
            val roots = ArrayList<TagNode>()

            // 小学生
            val tagPupil = TagNode("小学生")
            // addTagNode returns the parent, so each chained call adds a sibling under tagPupil
            // rather than nesting deeper.
            tagPupil.addTagNode(TagNode("一年级").setUserTag(LogTag.LEARNER_PUPIL_ONE))
                .addTagNode(TagNode("二年级").setUserTag(LogTag.LEARNER_PUPIL_TWO))
                .addTagNode(TagNode("三年级").setUserTag(LogTag.LEARNER_PUPIL_THREE))
                .addTagNode(TagNode("四年级").setUserTag(LogTag.LEARNER_PUPIL_FOUR))
                .addTagNode(TagNode("五年级").setUserTag(LogTag.LEARNER_PUPIL_FIVE))
                .addTagNode(TagNode("六年级").setUserTag(LogTag.LEARNER_PUPIL_SIX))

            val tagJunior = TagNode("初中生")
            // 五四制下的六年级归入初中
            tagJunior.addTagNode(TagNode("六年级（五四制）").setUserTag(LogTag.LEARNER_JUNIOR_ONE_PUPIL_SIX))
                .addTagNode(TagNode("七年级").setUserTag(LogTag.LEARNER_JUNIOR_ONE))
                .addTagNode(TagNode("八年级").setUserTag(LogTag.LEARNER_JUNIOR_TWO))
                .addTagNode(TagNode("九年级").setUserTag(LogTag.LEARNER_JUNIOR_THREE))

            val senior = TagNode("高中生")

            senior.addTagNode(TagNode("高一").setUserTag(LogTag.LEARNER_SENIOR_ONE))
                .addTagNode(TagNode("高二").setUserTag(LogTag.LEARNER_SENIOR_TWO))
                .addTagNode(TagNode("高三").setUserTag(LogTag.LEARNER_SENIOR_THREE))

            roots.add(tagPupil)

            roots.add(tagJunior)

            roots.add(senior)

            roots.add(TagNode("其他").setUserTag(LogTag.LEARNER_OTHER_STAGE))

            roots
        }
        /**
         * Depth-first search: nodes without a LogTag are only descended into, and nodes with one
         * are only compared. For LEARNER_JUNIOR_TWO, the 小学生 branch gives null, then the 初中生
         * branch yields 八年级.
         */
        private fun getNodeByLogTag(nodes: ArrayList<TagNode>?, logTag: LogTag) : TagNode? {
            nodes ?: return null
            for (tagNode in nodes) {
                if(tagNode.logTag == null) {
                    val logTagFromNextNodes = getNodeByLogTag(tagNode.nextNodes, logTag)
                    // A miss in one branch moves on to the next sibling instead of ending the
                    // search.
                    logTagFromNextNodes ?: continue
                    return logTagFromNextNodes
                }
                if(logTag == tagNode.logTag) {
                    return tagNode
                }
            }
            return null
        }

        @JvmStatic
        fun getNodeByLogTag(logTag: Any?) : TagNode? {
            // Takes Any? so untyped values can be passed in; null or non-LogTag input gives null
            // instead of throwing.
            logTag ?: return null
            if(logTag !is LogTag) {
                return null
            }
            return getNodeByLogTag(roots, logTag)
        }
    }

    /**
     * 在一级标签下的所有子标签节点
     */
    var nextNodes: ArrayList<TagNode>? = null
        private set

    var logTag: LogTag? = null
        private set

    /**
     * 前向节点
     */
    var preNode: TagNode? = null
        private set

    /**
     * 节点类型
     */
    var type: Int = TYPE_NODE_PATH
        private set

    /**
     * Creates the child list on first use, links the child back to this node and returns this so
     * calls chain.
     */
    fun addTagNode(tagNode: TagNode): TagNode {
        if (nextNodes == null) {
            nextNodes = ArrayList()
        }
        nextNodes!!.add(tagNode)
        tagNode.setPreNode(this)
        return this
    }

    var studyContentKey: KEY? = null
        private set

    /**
     * If setUserTag is also called, whichever of the two runs later decides type.
     */
    fun setStudyContentKey(studyContentKey: KEY?): TagNode {
        // 设置学习内容的节点
        this.studyContentKey = studyContentKey
        this.type = TYPE_NODE_END_STUDY_CONTENT
        return this
    }

    fun setPreNode(tagNode: TagNode?): TagNode {
        preNode = tagNode
        return this
    }

    fun setUserTag(logTag: LogTag?) : TagNode {
        this.logTag = logTag
        // 设置了用户标签后，设置节点为标签关键节点
        this.type = TYPE_NODE_END
        return this
    }

    /**
     * Only name, logTag and studyContentKey are compared; children, parent and type are ignored,
     * so matching nodes are equal wherever they sit.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as TagNode

        if (name != other.name) return false
        if(logTag != other.logTag) return false
        if(studyContentKey != other.studyContentKey) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + (logTag?.hashCode() ?: 0)
        result = 31 * result + (studyContentKey?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TagNode(name=$name)"
    }


}
