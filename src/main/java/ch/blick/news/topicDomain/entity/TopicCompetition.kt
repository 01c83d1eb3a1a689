/*
 * Competition id and title; empty pairs a fixed id with a blank title.
 */
package ch.blick.news.topicDomain.entity

data class TopicCompetition(
    val id: String,
    val title: String
) {
    companion object {
        val empty: TopicCompetition = TopicCompetition("16db9361-ac11-4f19-a57f-c0185a72a667", "")
    }
}
