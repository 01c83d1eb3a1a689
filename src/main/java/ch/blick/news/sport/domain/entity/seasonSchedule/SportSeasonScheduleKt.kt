package ch.blick.news.sport.domain.entity.seasonSchedule
