package analytics

/*
 * Bodies of the posts of AnalyticsEndpoints, one type per call. No caller builds one yet, so
 * none declares a field: a caller adds the fields that it sends.
 */

class AuthorizedUserAnalyticsBody

class UnauthorizedUserAnalyticsBody

class DoctorsAnalyticsBody

class AppointmentAnalyticsBody

class PaymentsAnalyticsBody

class ScreenOpenedAnalyticsBody

class StartScreenAnalyticsBody

class HealthStrategyAnalyticsBody

class StoryAnalyticsBody

class CampaignAnalyticsBody

class NewsAnalyticsBody

class MarketingSurveyAnalyticsBody
