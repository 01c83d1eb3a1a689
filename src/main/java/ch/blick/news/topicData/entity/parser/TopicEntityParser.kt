/*
 * Builds a TopicEntity from one JSON object by running a separate parse function for each field,
 * each one exposed for tests. Id, title and type are required and throw
 * MissingJsonParameterException when absent or blank, or for type when the value is unknown. The
 * other fields fall back to null, false or an empty list. Image fields are parsed to a DTO by
 * ImageDtoParser and then mapped to an ImageModel by ImageDtoMapper.
 */
package ch.blick.news.topicData.entity.parser

import androidx.annotation.VisibleForTesting
import ch.blick.news.base.data.exception.MissingJsonParameterException
import ch.blick.news.base.extensions.getArray
import ch.blick.news.base.extensions.getBoolean
import ch.blick.news.base.extensions.getObject
import ch.blick.news.base.extensions.getString
import ch.blick.news.base.extensions.toJsonObjects
import ch.blick.news.base.extensions.toLinkOrNull
import ch.blick.news.base.interfaces.Link
import ch.blick.news.image.data.dto.mapper.ImageDtoMapper
import ch.blick.news.image.data.dto.parser.ImageDtoParser
import ch.blick.news.image.model.ImageModel
import ch.blick.news.topicData.entity.parser.TopicEntityParser.Companion.Keys
import ch.blick.news.topicDomain.entity.TopicEntity
import com.google.gson.JsonObject
import timber.log.Timber

class TopicEntityParser(
	private val imageDtoParser: ImageDtoParser,
	private val imageDtoMapper: ImageDtoMapper
) {

	/**
	 * Arguments are evaluated in order, so of the required fields a bad id is reported before a
	 * bad title, and a bad title before a bad type.
	 */
	fun parseEntity(jsonObject: JsonObject): TopicEntity {
		return TopicEntity(
			abbreviation = parseAbbreviation(jsonObject),
			backgroundImage = parseBackgroundImage(jsonObject),
			id = parseEntityId(jsonObject),
			image = parseImage(jsonObject),
			isFollowingEnabled = parseIsFollowingEnabled(jsonObject),
			link = parseLink(jsonObject),
			relatedEntityIds = parseRelatedEntities(jsonObject),
			sportRadarId = parseSportradarId(jsonObject),
			subtitle = parseSubtitle(jsonObject),
			title = parseTitle(jsonObject),
			type = parseType(jsonObject),
		)
	}

	@VisibleForTesting
	fun parseAbbreviation(jsonObject: JsonObject): String? {
		return jsonObject.getString(Keys.ABBREVIATION)
	}

	@VisibleForTesting
	fun parseBackgroundImage(jsonObject: JsonObject): ImageModel? {
		// The ?. chain stops at the first null, so a missing object yields null instead of an
		// error.
		return jsonObject
			.getObject(Keys.BACKGROUND_IMAGE)
			?.let(imageDtoParser::parse)
			?.let(imageDtoMapper::toImageModel)
	}

	@VisibleForTesting
	fun parseEntityId(jsonObject: JsonObject): String {
		// A blank id such as " " is treated the same as a missing key.
		return jsonObject.getString(Keys.ENTITY_ID)
			?.takeIf { entityId -> entityId.isNotBlank() }
			?: throw MissingJsonParameterException("Unable to parse TopicEntity because id is missing: $jsonObject")
	}

	@VisibleForTesting
	fun parseImage(jsonObject: JsonObject): ImageModel? {
		return jsonObject
			.getObject(Keys.IMAGE)
			?.let(imageDtoParser::parse)
			?.let(imageDtoMapper::toImageModel)
	}

	@VisibleForTesting
	fun parseIsFollowingEnabled(jsonObject: JsonObject): Boolean {
		return jsonObject.getBoolean(Keys.IS_FOLLOWING_ENABLED) ?: false
	}

	@VisibleForTesting
	fun parseLink(jsonObject: JsonObject): Link? {
		// Only the href inside the link object is read, and a value that toLinkOrNull cannot
		// convert becomes null.
		return jsonObject
			.getObject(Keys.LINK)
			?.getString(Keys.HREF)
			?.toLinkOrNull()
	}

	@VisibleForTesting
	fun parseRelatedEntities(jsonObject: JsonObject): List<String> {
		// Each related entry is an object with its own entityId, and entries without a usable id
		// are dropped. For example, [{entityId:"a"},{}] gives ["a"], and a missing array gives an
		// empty list.
		return jsonObject
			.getArray(Keys.RELATED_ENTITIES)
			?.toJsonObjects()
			?.mapNotNull(::parseEntityIdOrNull)
			.orEmpty()
	}

	private fun parseEntityIdOrNull(jsonObject: JsonObject): String? {
		// Turns a missing-id failure into null so that one bad related entry does not abort the
		// whole entity; the exception is only logged at debug level.
		return try {
			parseEntityId(jsonObject)
		} catch (exception: MissingJsonParameterException) {
			Timber.d(exception)
			null
		}
	}

	@VisibleForTesting
	fun parseSportradarId(jsonObject: JsonObject): String? {
		return jsonObject.getString(Keys.SPORTRADAR_ID)
	}

	@VisibleForTesting
	fun parseSubtitle(jsonObject: JsonObject): String? {
		return jsonObject.getString(Keys.SUBTITLE)
	}

	@VisibleForTesting
	fun parseTitle(jsonObject: JsonObject): String {
		return jsonObject.getString(Keys.TITLE)
			?.takeIf { title -> title.isNotBlank() }
			?: throw MissingJsonParameterException("Unable to parse TopicEntity because title is missing: $jsonObject")
	}

	@VisibleForTesting
	fun parseType(jsonObject: JsonObject): TopicEntity.Type {
		// The match against TopicEntity.Type values is exact, so an unknown type string throws
		// just like a missing one.
		return jsonObject
			.getString(Keys.ENTITY_TYPE)
			?.let { entityType -> TopicEntity.Type.entries.find { it.value == entityType } }
			?: throw MissingJsonParameterException("Unable to parse TopicEntity because type is missing: $jsonObject")
	}

	companion object {

		/**
		 * HREF is looked up inside the link object, while every other key is read from the
		 * top-level entity object.
		 */
		object Keys {
			const val ABBREVIATION = "abbreviation"
			const val BACKGROUND_IMAGE = "backgroundImage"
			const val ENTITY_ID = "entityId"
			const val ENTITY_TYPE = "entityType"
			const val HREF = "href"
			const val IMAGE = "image"
			const val IS_FOLLOWING_ENABLED = "isFollowingEnabled"
			const val LINK = "link"
			const val RELATED_ENTITIES = "relatedEntities"
			const val SPORTRADAR_ID = "sportradarId"
			const val SUBTITLE = "subtitle"
			const val TITLE = "title"
		}
	}
}
